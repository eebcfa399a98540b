/*
 * Holds text and drawable for up to eight button slots plus a name and an int value, tied to a
 * ButtonStateOwner, and can checkpoint and roll back the first four slots.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class ButtonStateSnapshot {
	final ButtonStateOwner owner;

	public String name, firstText, secondText, thirdText, fourthText;

	public Drawable firstDrawable;

	public Drawable secondDrawable;

	public Drawable thirdDrawable;

	public Drawable fourthDrawable;

	public String            fifthText, sixthText;

	public Drawable          fifthDrawable, sixthDrawable;
	public String            seventhText, eighthText;

	public Drawable          seventhDrawable, eighthDrawable;
	public String            savedFirstText, savedSecondText, savedThirdText, savedFourthText;

	public Drawable          savedFirstDrawable, savedSecondDrawable, savedThirdDrawable, savedFourthDrawable;

	public int               value;

	public ButtonStateSnapshot(ButtonStateOwner owner) {
		this.owner = owner;
	}


	/**
	 * Copies only slots one to four into the saved fields; slots five to eight, name and value are
	 * neither saved nor restored.
	 */
	public void saveState() {

		savedFirstText = firstText;
		savedSecondText = secondText;
		savedThirdText = thirdText;
		savedFourthText = fourthText;
		savedFirstDrawable = firstDrawable;
		savedSecondDrawable = secondDrawable;
		savedThirdDrawable = thirdDrawable;
		savedFourthDrawable = fourthDrawable;

	}

	/**
	 * Copies the saved fields back; called before any saveState, it sets the first four texts and
	 * drawables to null.
	 */
	public void restoreState() {

		firstText = savedFirstText;
		secondText = savedSecondText;
		thirdText = savedThirdText;
		fourthText = savedFourthText;
		firstDrawable = savedFirstDrawable;
		secondDrawable = savedSecondDrawable;
		thirdDrawable = savedThirdDrawable;
		fourthDrawable = savedFourthDrawable;


	}
}
