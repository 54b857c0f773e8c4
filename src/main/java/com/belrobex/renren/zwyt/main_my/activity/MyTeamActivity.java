/*
 * Team screen whose cl6 button opens TeamInviteFriendActivity; refreshTeam runs on every resume.
 * Its package-private mediaList and the inherited presenter are used by TeamMediaResultCallback,
 * which stores a picker result here and uploads its first item.
 */
package com.belrobex.renren.zwyt.main_my.activity;

import android.content.Intent;
import android.view.View;

import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentMyInfoTeamBinding;
import com.belrobex.renren.zwyt.request.UserInfoContract;
import com.belrobex.renren.zwyt.request.UserInfoPresenter;

import java.util.ArrayList;

public class MyTeamActivity
        extends MVPViewBindingBaseActivity<FragmentMyInfoTeamBinding, UserInfoPresenter>
        implements UserInfoContract.View {

    /**
     * Package-private so TeamMediaResultCallback in the same package can write the picker result
     * into it directly.
     */
    ArrayList mediaList;

    private void refreshTeam() {

    }

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);
        binding.cl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyTeamActivity.this, TeamInviteFriendActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshTeam();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected FragmentMyInfoTeamBinding createViewBinding() {
        return FragmentMyInfoTeamBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        // TeamMediaResultCallback uploads through activity.presenter, so it depends on the
        // presenter created here.
        return new UserInfoPresenter(this, this,this);
    }

    @Override
    public void showAvatar(String url) {

    }
}
