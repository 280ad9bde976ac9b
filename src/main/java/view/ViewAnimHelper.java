package view;

import android.view.View;

import r1.ViewAnimatorFactory;

/**
 * Sets view properties through the ViewAnimatorFactory proxy when needsProxy is set. Otherwise it
 * sets them directly on the View.
 */
public final class ViewAnimHelper {
    public static void setAlpha(View onlyTarget, float alpha) {
        if (ViewAnimatorFactory.needsProxy) {
            ViewAnimatorFactory.wrap(onlyTarget).setAlpha(alpha);
        } else {
            DirectViewSetter.applyAlpha(onlyTarget, alpha);
        }
    }


    public static void setTranslationX(View onlyTarget, float translationX) {
        if (ViewAnimatorFactory.needsProxy) {
            ViewAnimatorFactory.wrap(onlyTarget).setTranslationX(translationX);
        } else {
            DirectViewSetter.applyTranslationX(onlyTarget, translationX);
        }
    }

    private static final class DirectViewSetter{
        static void applyAlpha(View targetView,float alpha){
            targetView.setAlpha(alpha);
        }

        static void applyTranslationX(View targetView, float translationX){
            targetView.setTranslationX(translationX);
        }
    }
}
