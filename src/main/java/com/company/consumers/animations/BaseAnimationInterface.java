/*
 * Declares four view callbacks for an animation that swaps a current item for a next one, in
 * preparation and appear/disappear steps.
 */
package com.company.consumers.animations;

import android.view.View;

/**
 * 动画接口模块
 */
public interface BaseAnimationInterface {
    public void onCurrentItemDisappear(View view);

    public void onNextItemAppear(View view);

    public void onPrepareCurrentItemLeaveScreen(View view);

    public void onPrepareNextItemShowInScreen(View view);
}
