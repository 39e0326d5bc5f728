/*
 * Connects CardAddingActivity's @BindView fields to their views. The constructors look up each id
 * under a root view and assign the view to the matching field. unbind sets those fields to null
 * and can succeed only once per binding object. The target field doubles as the marker of whether
 * the bindings are still live.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class CardAddingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live. unbind sets it to null.
     */
    private CardAddingActivity target;

    @UiThread
    public CardAddingActivity_ViewBinding(CardAddingActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // lookups will not find the layout's ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardAddingActivity_ViewBinding(CardAddingActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to be present under source and to match the stated type. The
        // quoted field name is there to identify the field in the error message.
        target.rbIDCard = Utils.findRequiredViewAsType(source, R.id.rbIDCard, "field 'rbIDCard'", RadioButton.class);
        target.rbHealthCard = Utils.findRequiredViewAsType(source, R.id.rbHealthCard, "field 'rbHealthCard'", RadioButton.class);
        target.rbTelPhone = Utils.findRequiredViewAsType(source, R.id.rbTelPhone, "field 'rbTelPhone'", RadioButton.class);
        target.rgCondition = Utils.findRequiredViewAsType(source, R.id.rgCondition, "field 'rgCondition'", RadioGroup.class);
        target.tvPromptInfo = Utils.findRequiredViewAsType(source, R.id.tvPromptInfo, "field 'tvPromptInfo'", TextView.class);
        target.etConditionInfo = Utils.findRequiredViewAsType(source, R.id.etConditionInfo, "field 'etConditionInfo'", EditText.class);
        target.btnSearchCard = Utils.findRequiredViewAsType(source, R.id.btnSearchCard, "field 'btnSearchCard'", Button.class);
        target.rvCardList = Utils.findRequiredViewAsType(source, R.id.rvCardList, "field 'rvCardList'", RecyclerView.class);
        target.btnBindCard = Utils.findRequiredViewAsType(source, R.id.btnBindCard, "field 'btnBindCard'", Button.class);
        target.btnToMain = Utils.findRequiredViewAsType(source, R.id.btnToMain, "field 'btnToMain'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardAddingActivity target = this.target;
        // A second call fails fast instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be released while the activity object is
        // still referenced.
        target.rbIDCard = null;
        target.rbHealthCard = null;
        target.rbTelPhone = null;
        target.rgCondition = null;
        target.tvPromptInfo = null;
        target.etConditionInfo = null;
        target.btnSearchCard = null;
        target.rvCardList = null;
        target.btnBindCard = null;
        target.btnToMain = null;
    }
}
