/*
 * Gives callers one call each for alpha and translationX that works whether or not AnimatorProxy
 * says it must stand in for the View's own property setters.
 */
package view;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * Sets view properties through the AnimatorProxy when NEEDS_PROXY is set. Otherwise it
 * sets them directly on the View.
 */
public final class ViewAnimHelper {
    public static void setAlpha(View onlyTarget, float alpha) {
        // NEEDS_PROXY is checked on every call, so one call site serves both cases.
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(onlyTarget).setAlpha(alpha);
        } else {
            DirectViewSetter.applyAlpha(onlyTarget, alpha);
        }
    }


    public static void setTranslationX(View onlyTarget, float translationX) {
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(onlyTarget).setTranslationX(translationX);
        } else {
            DirectViewSetter.applyTranslationX(onlyTarget, translationX);
        }
    }

    /**
     * Holds the direct View setters, which run only when NEEDS_PROXY is false.
     */
    private static final class DirectViewSetter{
        static void applyAlpha(View targetView,float alpha){
            targetView.setAlpha(alpha);
        }

        static void applyTranslationX(View targetView, float translationX){
            targetView.setTranslationX(translationX);
        }
    }
}
