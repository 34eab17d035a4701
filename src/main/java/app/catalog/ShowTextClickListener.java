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
 * b, cast on each click.
 */
public final class ShowTextClickListener implements View.OnClickListener {
    public final c.c.a.c_2 button;
    public final c.c.a.c_2 textView;

    @Override
    public final void onClick(View view) {
        ((Button) button.b).setVisibility(View.GONE);
        ((TextView) textView.b).setVisibility(View.VISIBLE);
        SecondActivity instance = SecondActivity.instance;
        // SecondActivity.instance must be set before any click. Otherwise this throws a
        // NullPointerException after the visibility has already changed.
        if (instance == null) {
            c.c.a.b_2.e("instance");
            throw null;
        }
        Animation anim = AnimationUtils.loadAnimation(instance, R.anim.anim1);
        c.c.a.b_2.b(anim, "AnimationUtils.loadAnima…n(instance, R.anim.anim1)");
        ((TextView) textView.b).startAnimation(anim);
    }

    public ShowTextClickListener(c.c.a.c_2 button, c.c.a.c_2 textView) {
        this.button = button;
        this.textView = textView;
    }
}
