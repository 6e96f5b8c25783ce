// Stand-in for the Fast Android Networking library (com.androidnetworking): a string request's answer.
package com.androidnetworking.interfaces

import com.androidnetworking.error.ANError

interface StringRequestListener {
    fun onResponse(response: String?)

    fun onError(anError: ANError?)
}
