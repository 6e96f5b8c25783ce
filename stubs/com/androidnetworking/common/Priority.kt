// Stand-in for the Fast Android Networking library (com.androidnetworking): a request's priority.
package com.androidnetworking.common

enum class Priority { HIGH }
