package cn.draritro.sdk.layout;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builds the plain pages of the login screen: a titled column with inputs and tagged buttons, in a ScrollView.
 */
final class LayoutUtil {

	/**
	 * Returns the inner column for callers to fill. The title is always its child 0.
	 */
	static LinearLayout page(Context context, String title) {
		LinearLayout page = new LinearLayout(context);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setPadding(30, 20, 30, 20);
		page.setBackgroundColor(0xffffffff);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextSize(20);
		titleView.setTextColor(0xff333333);
		page.addView(titleView);
		// the page scrolls where the screen is too low for it (landscape); its root view is the ScrollView
		ScrollView scroll = new ScrollView(context);
		// Lets a short page stretch to the full viewport height instead of shrinking to its
		// content.
		scroll.setFillViewport(true);
		scroll.addView(page);
		return page;
	}

	static EditText input(LinearLayout parent, String hint, boolean password) {
		EditText input = new EditText(parent.getContext());
		input.setHint(hint);
		input.setSingleLine(true);
		if (password) {
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		// in a row the input takes the width the row's button leaves
		parent.addView(input, parent.getOrientation() == LinearLayout.VERTICAL ? new LinearLayout.LayoutParams(-1, -2)
				: new LinearLayout.LayoutParams(0, -2, 1f));
		return input;
	}

	static Button button(LinearLayout parent, String text, int tag, View.OnClickListener listener) {
		Button button = new Button(parent.getContext());
		button.setText(text);
		// The tag is how the shared click listener tells the buttons apart.
		button.setTag(tag);
		button.setOnClickListener(listener);
		parent.addView(button);
		return button;
	}

	static CheckBox check(LinearLayout parent, String text) {
		CheckBox box = new CheckBox(parent.getContext());
		box.setText(text);
		// Every box starts checked, so remember-password and agreement are on by default.
		box.setChecked(true);
		parent.addView(box);
		return box;
	}
}
