// Stand-in for the Fast Android Networking library (com.androidnetworking): a failed request.
// As in the library, a network error carries its cause's text and an HTTP error no message.
package com.androidnetworking.error

class ANError(message: String? = null) : Exception(message)
