package v2.view.callBackInterface

/**
 * Carries no token value, so implementers must read the current token elsewhere.
 */
interface AppTokenChangeInterface {

    /**
     * Called when the app token is received or refreshed
     */
    fun onTokenReceivedOrRefresh()
}
