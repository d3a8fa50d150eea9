// Stands in for the app's runtime library: a translate animation over Android's own
// animators; its end raises <name>_animationend.
package anywheresoftware.b4a.objects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import anywheresoftware.b4a.BA;

public class AnimationWrapper {
	private BA ba;
	private String eventName;
	private float fromX, fromY, toX, toY;
	private long duration = 1000;

	public void InitializeTranslate(BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul) + "_animationend";
		fromX = fromDX;
		fromY = fromDY;
		toX = toDX;
		toY = toDY;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void Start(View view) {
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(view, "translationX", fromX, toX),
				ObjectAnimator.ofFloat(view, "translationY", fromY, toY));
		set.setDuration(duration);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// This stub really moves the view through translationX and translationY and then
				// resets them, whereas the public library's TranslateAnimation moves only the
				// view's drawing.
				view.setTranslationX(0);
				view.setTranslationY(0);
				ba.raiseEvent(AnimationWrapper.this, eventName);
			}
		});
		set.start();
	}
}
