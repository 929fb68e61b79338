package app.task2;

import android.os.RemoteException;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.amazon.device.ads.DTBMetricsProcessor;
import com.telrenia.android.localnews.ui.post.PostActivity;

import kotlin.jvm.internal.Intrinsics;

import databinding.ActivityPostBinding;

import app.home.CitySearchFragment;

import app.deeplink.ViewUtils;

/**
 * Mode picks the target type: 0 LocalServiceItemMapper, 1 DTBMetricsProcessor, 2
 * CitySearchFragment, anything else PostActivity.
 */
public final class RetryTask implements Runnable {
    public final Object target;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LocalServiceItemMapper localServiceItemMapper = (LocalServiceItemMapper) this.target;
                Intrinsics.checkNotNullParameter(localServiceItemMapper, "this$0");
                try {
                    InvalidationService invalidationService = localServiceItemMapper.service;
                    // With no bound service, nothing is registered and no observer is added.
                    if (invalidationService != null) {
                        // A synchronous binder call; its id is stored before the observer is
                        // added.
                        localServiceItemMapper.clientId = invalidationService.registerCallback(localServiceItemMapper.callback, localServiceItemMapper.name);
                        HeadlinesNewsDao dao = localServiceItemMapper.dao;
                        HeadlinesNewsDao.Observer observer = localServiceItemMapper.observer;
                        if (observer != null) {
                            // The observer is added only after registration succeeds.
                            dao.addObserver(observer);
                            return;
                        } else {
                            // If observer is unset, this throws after registration has already
                            // taken place.
                            Intrinsics.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } catch (RemoteException ignored) {
                    return;
                }
            case 1:
                DTBMetricsProcessor.a((DTBMetricsProcessor) this.target);
                return;
            case 2:
                CitySearchFragment fragment = (CitySearchFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireActivity() throws if the fragment is not attached.
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                ViewUtils.hideKeyboard(requireActivity);
                return;
            default:
                PostActivity activity = (PostActivity) this.target;
                PostActivity.Launcher launcher = PostActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditText editText = ((ActivityPostBinding) activity.getBinding()).etContent;
                CharSequence text = ((ActivityPostBinding) activity.getBinding()).etContent.getText();
                // Puts the cursor at the end of the text, or at 0 when the text is null.
                editText.setSelection(text != null ? text.length() : 0);
                return;
        }
    }

    public RetryTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
