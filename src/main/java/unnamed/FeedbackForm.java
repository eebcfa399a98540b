/*
 * Lays out a vertical feedback form: a comment label, a three-line input, a clickable
 * privacy-policy link, a weighted spacer and a row with preview and send buttons. The views are
 * created in initViews and then added in that order; callers reach the input and buttons through
 * the getters to read the text and attach listeners.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatro.Strings;

public class FeedbackForm extends LinearLayout {
	private TextView commentLabel;

	private EditText commentInput;

	private TextView privacyLink;

	private Button previewButton;
	private Button sendButton;

	public FeedbackForm(Context context) {
		super(context);

		// Must run first: the addView calls below use the fields it sets, which are null until
		// then.
		initViews(context);

		setOrientation(LinearLayout.VERTICAL);
		setPadding(5, 5, 5, 5);

		addView(commentLabel);
		commentLabel.setPadding(0, 3, 0, 3);

		addView(commentInput);

		addView(privacyLink);
		privacyLink.setPadding(0, 0, 0, 6);

		LinearLayout spacer = ViewFactory.createLinearLayout(context);
		LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// Weight 0.5 lets the spacer take the spare height, keeping the button row at the bottom.
		params.weight = 0.5f;
		spacer.setLayoutParams(params);
		addView(spacer);

		LinearLayout buttonsLayout = ViewFactory.createLinearLayout(context);
		buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);

		buttonsLayout.addView(previewButton);
		params = ((LinearLayout.LayoutParams) previewButton.getLayoutParams());
		params.weight = 0.5f;
		// Both buttons get weight 0.5 with fill-parent width, so they split the row evenly.
		params.width = ViewGroup.LayoutParams.FILL_PARENT;

		buttonsLayout.addView(sendButton);
		params = ((LinearLayout.LayoutParams) sendButton.getLayoutParams());
		params.weight = 0.5f;
		params.width = ViewGroup.LayoutParams.FILL_PARENT;

		addView(buttonsLayout);
	}

	private void initViews(Context context) {
		commentLabel = ViewFactory.createLabel(context, Strings.FEEDBACK_COMMENT);

		commentInput = ViewFactory.createEditText(context);
		commentInput.setLines(3);

		privacyLink = ViewFactory.createTextView(context);
		privacyLink.setText(Html.fromHtml("<a href=\"http://mediaapp.example/privacy-policy.htm\">" + Strings.PRIVACY_POLICY + "</a>"));
		// Without a movement method the HTML link is shown but does not respond to taps.
		privacyLink.setMovementMethod(LinkMovementMethod.getInstance());

		previewButton = ViewFactory.createButton(Strings.PREVIEW, context);

		sendButton = ViewFactory.createButton(Strings.SEND, context);
	}

	public EditText getCommentInput() {
		return commentInput;
	}

	public Button getPreviewButton() {
		return previewButton;
	}

	public Button getSendButton() {
		return sendButton;
	}
}
