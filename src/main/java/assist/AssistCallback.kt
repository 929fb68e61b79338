package assist

import android.app.Application

/**
 * The object that the app hands the ad SDK as its assist callback at start-up
 * (OptAdSdkConfig.setAssistCallback). The SDK stand-in keeps it and asks nothing of it.
 */
class AssistCallback(val application: Application)
