/*
 * Each click reads and writes the target's public fields directly, with no methods in between. In
 * the page branch, clickCount is the same counter that PreviousPageListener and
 * DescriptionBackCallback use, so forward and back clicks pace the same interstitial ad together.
 * In the masking branch, the field is changed first and the delegate is asked to refresh only
 * after that.
 */
package app.ui2;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvovio.hindicollection.DescriptionActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

import textfield.PasswordToggleEndIconDelegate;

/**
 * kind 0 moves to the next page of a DescriptionActivity; any other kind toggles masking on the
 * PasswordToggleEndIconDelegate's field. target must match kind or the cast throws.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ControlClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // Next page of the story
                DescriptionActivity activity = (DescriptionActivity) target;
                List stories = activity.stories;
                int size = stories.size();
                int nextIndex = activity.currentIndex + 1;
                // The last page is size - 1, so with 5 stories at index 4 the next index is 5.
                // That equals size, so only the toast shows and currentIndex stays at 4.
                if (size == nextIndex) {
                    Toast.makeText(activity.context, "Reached at End.", Toast.LENGTH_SHORT).show();
                } else {
                    // The index is set before the reload, so the title lookup below reads the new
                    // page's entry from titles.
                    activity.currentIndex = nextIndex;
                    activity.loadStory();
                    TextView titleView = activity.titleView;
                    if (titleView != null) {
                        List<String> titles = activity.titles;
                        titleView.setText(titles.get(activity.currentIndex));
                    }
                    View descriptionView = activity.descriptionView;
                    if (descriptionView != null) {
                        // Scrolls back to the top so the new page does not open at the old scroll
                        // offset.
                        descriptionView.scrollTo(0, 0);
                    }
                }
                int clickCount = activity.clickCount;
                // Ad pacing runs on every click, even at the end. At 1 or 2 the counter only goes
                // up. At 3 the ad is shown, or requested if none is loaded. The counter is not
                // advanced there, so with no ad the next click tries again.
                if (clickCount % 3 == 0) {
                    InterstitialAd fullScreenAd = activity.fullScreenAd;
                    if (fullScreenAd != null) {
                        // The callback is set before show so that dismissal reloads the ad and
                        // resets the counter.
                        fullScreenAd.setFullScreenContentCallback(new DescriptionBackCallback(activity));
                        activity.fullScreenAd.show(activity);
                    } else {
                        activity.loadFullScreenAd();
                    }
                } else {
                    activity.clickCount = clickCount + 1;
                }
                return;
            }
            default: {
                // Toggles the password visibility of the edit text
                PasswordToggleEndIconDelegate delegate = (PasswordToggleEndIconDelegate) target;
                TextView editText = delegate.editText;
                if (editText != null) {
                    // getSelectionEnd returns -1 when the field has no selection, which the check
                    // below skips.
                    int selectionEnd = editText.getSelectionEnd();
                    TextView current = delegate.editText;
                    TextView field;
                    PasswordTransformationMethod method;
                    // A field that is masked now gets a null method, which reveals the text. Any
                    // other field gets masked.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        field = delegate.editText;
                        method = null;
                    } else {
                        field = delegate.editText;
                        method = PasswordTransformationMethod.getInstance();
                    }
                    field.setTransformationMethod(method);
                    if (selectionEnd >= 0) {
                        // Puts the caret back where it was read before the transformation changed.
                        delegate.editText.setSelection(selectionEnd);
                    }
                    delegate.refreshIconState();
                }
                return;
            }
        }
    }
}
