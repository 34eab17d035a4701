package app.catalog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.ixritro.podupukathalu.R;
import com.ixritro.podupukathalu.SecondActivity;

/**
 * Hides the button and shows the text with an animation. Both wrappers hold their views in field
 * element, cast on each click.
 */
public final class ShowTextClickListener implements View.OnClickListener {
    public final kotlin.jvm.internal.Ref.ObjectRef button;
    public final kotlin.jvm.internal.Ref.ObjectRef textView;

    @Override
    public final void onClick(View view) {
        ((Button) button.element).setVisibility(View.GONE);
        ((TextView) textView.element).setVisibility(View.VISIBLE);
        SecondActivity instance = SecondActivity.instance;
        // SecondActivity.instance must be set before any click. Otherwise this throws
        // UninitializedPropertyAccessException after the visibility has already changed.
        if (instance == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        Animation anim = AnimationUtils.loadAnimation(instance, R.anim.anim1);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(anim, "AnimationUtils.loadAnima…n(instance, R.anim.anim1)");
        ((TextView) textView.element).startAnimation(anim);
    }

    public ShowTextClickListener(kotlin.jvm.internal.Ref.ObjectRef button, kotlin.jvm.internal.Ref.ObjectRef textView) {
        this.button = button;
        this.textView = textView;
    }
}
