/*
 * Click listener for LockCreateActivity, chosen by type. 0 finishes the activity; 1 sets step to 1
 * and calls refreshStepUi, which clears the first pattern and the attempt count. Any other type
 * throws NullPointerException through "throw null".
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.lock;

import android.view.View;

public final class LockCreateClickHandler implements View.OnClickListener {
    // 0 closes the screen, 1 restarts the pattern setup
    public final int type;

    public final Object owner;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        switch(type) {
            case 0:
                ((LockCreateActivity)this.owner).finish();
                break;
            case 1:
                ((LockCreateActivity)this.owner).step = 1;
                ((LockCreateActivity)this.owner).refreshStepUi();
                break;
            default:
                throw null;
        }
    }

    public LockCreateClickHandler(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }
}
