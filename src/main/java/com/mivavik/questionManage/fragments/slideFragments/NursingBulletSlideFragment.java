/*
 * Shows one nursing bullet as a slide. newInstance passes the bullet through the fragment's
 * arguments, and bind fills the title and text views from it.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import com.mivavik.nursing.data.db.model.questions.Bullet;

/**
 * Slide of a nursing bullet.
 */
public class NursingBulletSlideFragment extends SlideFragment {

    public static NursingBulletSlideFragment newInstance(Bullet bullet) {
        return of(new NursingBulletSlideFragment(), bullet);
    }

    @Override
    protected void bind() {
        Bullet bullet = item();
        title.setText(bullet.getTitle());
        text.setText(bullet.getText());
    }
}
