/*
 * Callbacks through which the slides screen receives home snaps and help slides.
 */
package com.mivavik.questionManage.activities.slideActivity;

import com.mivavik.nursing.data.db.model.HelpSlide;
import com.mivavik.nursing.data.db.model.Snap;
import com.mivavik.nursing.ui.base.MvpView;

import java.util.List;

/**
 * The callbacks of the slides screen.
 */
public interface SlideView extends MvpView {

    void homePagesReceived(List<Snap> snaps);

    void receiveHelpSlides(List<HelpSlide> slides);
}
