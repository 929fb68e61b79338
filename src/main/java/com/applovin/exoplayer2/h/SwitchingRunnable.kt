/*
 * A Runnable whose kind chooses the work. A kind of 0 forwards the four values to q_2.a_2.b. Any
 * other kind reads them as view JSON, button text, a ViewOnClickListener and a path id. It runs
 * the app-event prediction model on features built from them and records the prediction under the
 * path id. Any prediction other than "other" then goes to the listener's companion for processing.
 */
package com.applovin.exoplayer2.h

import com.facebook.internal.p0_2
import crashshield.CrashShieldHandler
import ml.ModelManager
import org.json.JSONObject
import sdk.SdkConfig
import suggestedevents.FeatureExtractor
import suggestedevents.PredictionHistoryManager
import suggestedevents.ViewOnClickListener
import java.util.Locale

class SwitchingRunnable(@JvmField val viewData: Any?, @JvmField val buttonText: Any?, @JvmField val owner: Any?, @JvmField val pathID: Any?, @JvmField val kind: Int) : Runnable {
  public override fun run() {
    when(kind) {
      0 -> {
        q_2.a_2.b(viewData as q_2.a_2, buttonText as q_2, owner as j_2, pathID as m_2)
      }
      else -> {
        val viewDataJson = (viewData as JSONObject)
        val buttonTextValue = (buttonText as String)
        val listener = (owner as ViewOnClickListener)
        val pathIdValue = (pathID as String)
        // The whole branch is skipped once CrashShieldHandler has flagged ViewOnClickListener.
        // Throwables that escape are reported to it, while ordinary exceptions are silently
        // dropped by the inner catch.
        if(!CrashShieldHandler.isObjectCrashing(ViewOnClickListener::class.java)) try {
          try {
            val languageCode: String? = p0_2.m(SdkConfig.getApplicationContext())
            // A missing language code throws IllegalArgumentException, which the inner catch
            // swallows, so no prediction is made.
            requireNotNull(languageCode)
            val lowerCase: String = languageCode.lowercase(Locale.getDefault())
            val denseFeature: FloatArray? = FeatureExtractor.getDenseFeatures(viewDataJson, lowerCase)
            val textFeature: String? = FeatureExtractor.getTextFeature(buttonTextValue, listener.activityName, lowerCase)
            if(denseFeature != null) {
              val predictionResult = ModelManager.predict(ModelManager.Task.MTML_APP_EVENT_PREDICTION, arrayOf(denseFeature), arrayOf(textFeature))
              if(predictionResult != null) {
                val predictedEvent = predictionResult[0]
                PredictionHistoryManager.addPrediction(pathIdValue, predictedEvent)
                if("other" != predictedEvent) {
                  ViewOnClickListener.Companion.processPredictedResult(predictedEvent, buttonTextValue, denseFeature)
                }
              }
            }
          } catch(e: java.lang.Exception) {
          }
        } catch(e: Throwable) {
          CrashShieldHandler.handleThrowable(e, ViewOnClickListener::class.java)
        }
      }
    }
  }
}
