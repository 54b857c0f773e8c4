// Stand-in for the short-drama SDK (not served by any registry here): the implementation of IDJXWidgetFactory:
// widgets wrapping the plain DramaHomeFragment and DramaDetailFragment.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;

final class DramaWidgetFactory implements IDJXWidgetFactory {

    @Override
    public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params) {
        final DramaHomeFragment fragment = new DramaHomeFragment();
        fragment.setParams(params);
        return new IDJXWidget() {
            @Override
            public Fragment getFragment() {
                return fragment;
            }

            @Override
            public void setCurrentDramaIndex(int index) {
            }

            @Override
            public void seekTo(long millis) {
            }

            @Override
            public void openDramaGallery() {
            }
        };
    }

    @Override
    public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        final DramaDetailFragment fragment = new DramaDetailFragment();
        fragment.setParams(params);
        return new IDJXWidget() {
            @Override
            public Fragment getFragment() {
                return fragment;
            }

            @Override
            public void setCurrentDramaIndex(int index) {
                fragment.go(index);
            }

            @Override
            public void seekTo(long millis) {
                fragment.seekTo(millis);
            }

            @Override
            public void openDramaGallery() {
                fragment.openGallery();
            }
        };
    }
}
