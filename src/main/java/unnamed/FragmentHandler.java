/*
 * Dispatches messages for a FragmentActivity on this Handler's thread: code 1 calls a(false) only
 * while activity.g_2 is true, code 2 calls onResumeFragments() then d.h(), and any other code goes
 * to Handler.handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public class FragmentHandler extends Handler {
    final FragmentActivity activity;

    public FragmentHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                if (activity.g_2) {
                    activity.a(false);
                }
                return;
            }
            case 2: {
                activity.onResumeFragments();
                activity.d.h();
                return;
            }
        }
        super.handleMessage(msg);
    }
}
