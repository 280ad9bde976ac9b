package auth

/**
 * Receives a finished third-party (ShareSDK) authorization: the platform's name and the user
 * data the platform returned.
 */
fun interface AuthorizeListener {
    fun onAuthorized(platformName: String, res: HashMap<String, Any>?)
}
