/*
 * Shares the current page through the system share sheet. The text is built as title, a newline,
 * the description, a blank line, and then a promotional line with the app name and a store link
 * made from the package name. Any exception while building or launching the share is printed and
 * swallowed.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvovio.hindicollection.DescriptionActivity;
import com.aadarshsoft.dharmik.hindi.stories.R;

public final class ShareClickListener implements View.OnClickListener {
    public final DescriptionActivity activity;

    public ShareClickListener(DescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StringBuilder builder = new StringBuilder();
        TextView titleView = activity.titleView;
        // A null title view adds no title text, but the newline is still appended.
        StringBuilder withTitle = builder.append(titleView != null ? titleView.getText() : null).append('\n');
        TextView descriptionView = activity.descriptionView;
        String msg = withTitle.append(descriptionView.getText()).toString();
        try {
            String appLink = "Download " + activity.getResources().getString(R.string.app_name)
                    + " for android phone  Free Download now !!! \nhttp://play.google.com/store/apps/details?id="
                    + activity.getPackageName();
            String text = msg + "\n\n" + appLink;
            Intent sharingIntent = new Intent("android.intent.action.SEND");
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.app_name));
            sharingIntent.putExtra("android.intent.extra.TEXT", text);
            // Wrapping in a chooser lets the user pick the target app each time instead of using a
            // saved default.
            Intent chooser = Intent.createChooser(sharingIntent, "Share App");
            activity.startActivity(chooser);
        } catch (Exception e) {
            // Failures such as no app being able to handle the share are logged only, with no
            // message to the user.
            e.printStackTrace();
        }
    }
}
