/*
 * A non-cancelable dialog that lets the user pick one of two cities, labelled client and server,
 * and passes the choice to a callback. Callers chain setCities and setOnChooseListener before
 * showing. initViews fills only the labels whose city was set. Each tap logs which side was
 * chosen, invokes the callback when that city is set, then dismisses.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import com.telrenia.android.localnews.model.City
import databinding.DialogLocationChooseBinding
import app.deeplink.UpEventUtils
import app.deeplink.click

class LocationChooseDialog : BaseDialogFragment<ViewBinding>() {
    lateinit var serverCity:City
    lateinit var clientCity:City

    /**
     * Must be set before any tap reaches a set city; otherwise reading this uninitialized lateinit
     * throws.
     */
    private lateinit var onChooseListener: (City) -> Unit
    fun setOnChooseListener(listener:(City)->Unit):LocationChooseDialog{
        onChooseListener = listener
        return this
    }
    /**
     * The first argument becomes the client city (itemCity1) and the second the server city
     * (itemCity2).
     */
    fun setCities(city1:City,city2:City):LocationChooseDialog{
        clientCity = city1
        serverCity = city2
        return this
    }
    override fun createBinding(): ViewBinding {
        return DialogLocationChooseBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        if (::clientCity.isInitialized)
            (binding as? DialogLocationChooseBinding)?.cityName1?.text = "${clientCity.cityName}, ${clientCity.stateName}"
        if (::serverCity.isInitialized)
            (binding as? DialogLocationChooseBinding)?.cityName2?.text = "${serverCity.cityName}, ${serverCity.stateName}"
        setCancelable(false)
    }

    override fun setupListeners() {
        (binding as? DialogLocationChooseBinding)?.itemCity2?.click {
            if (::serverCity.isInitialized)  {
                UpEventUtils.logSubBehaviorEvent("Sum_Location_Number", "Style", "Server")
                onChooseListener.invoke(serverCity)
            }
            dismiss()
        }
        (binding as? DialogLocationChooseBinding)?.itemCity1?.click {
            if (::clientCity.isInitialized)  {
                UpEventUtils.logSubBehaviorEvent("Sum_Location_Number", "Style", "Client")
                onChooseListener.invoke(clientCity)
            }
            dismiss()
        }
        (binding as? DialogLocationChooseBinding)?.actionClose?.click {
            // Closing counts as choosing the server city: it logs the same Server event and
            // delivers serverCity if it was set.
            UpEventUtils.logSubBehaviorEvent("Sum_Location_Number", "Style", "Server")
            if (::serverCity.isInitialized) onChooseListener.invoke(serverCity)
            dismiss()
        }
    }

}
