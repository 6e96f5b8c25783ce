// Stand-in for the Fast Android Networking library (com.androidnetworking): a failed request.
package com.androidnetworking.error

class ANError(message: String) : Exception(message)
