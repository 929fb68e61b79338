/*
 * Runs one of two actions chosen by mode. Mode 0 removes a LocalServiceItemMapper's observer from
 * its HeadlinesNewsDao. Any other value moves the post editor's cursor to the end of its text.
 */
package app.task2;

import android.widget.EditText;

import com.telrenia.android.localnews.ui.post.PostActivity;

import kotlin.jvm.internal.Intrinsics;

import databinding.ActivityPostBinding;

public final class ObserverTask implements Runnable {
    public final Object target;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LocalServiceItemMapper mapper = (LocalServiceItemMapper) this.target;
                Intrinsics.checkNotNullParameter(mapper, "this$0");
                HeadlinesNewsDao dao = mapper.dao;
                HeadlinesNewsDao.Observer observer = mapper.observer;
                // The observer is a late-initialized property. Running mode 0 before it is set
                // throws UninitializedPropertyAccessException instead of passing null to
                // removeObserver.
                if (observer != null) {
                    dao.removeObserver(observer);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("observer");
                    // throwUninitializedPropertyAccessException always throws, so this line is
                    // never reached.
                    throw null;
                }
            default:
                PostActivity activity = (PostActivity) this.target;
                PostActivity.Launcher launcher = PostActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditText editText = ((ActivityPostBinding) activity.getBinding()).etContent;
                CharSequence text = ((ActivityPostBinding) activity.getBinding()).etContent.getText();
                // The cursor goes to the text length, for example position 12 for a 12-character
                // draft. A null text gives position 0.
                editText.setSelection(text != null ? text.length() : 0);
                return;
        }
    }

    public ObserverTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
