/*
 * Edits either the user's nickname or their gender on one screen, chosen by the intent extra
 * "type": "0" selects nickname mode, and any other value, including a missing one, selects gender
 * mode. The title bar's "完成" button sends the edited value and the same type string to the
 * presenter's saveUserInfo. Nickname mode pre-fills the field from AccountUtils and uses a text
 * watcher to show or hide the clear icon. Gender mode pre-selects a choice from the stored sex
 * value.
 */
package com.belrobex.renren.ui.igo.main_my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belrobex.renren.R;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.FragmentCyMineUserEditBinding;
import com.belrobex.renren.ui.AccountUtils;
import com.belrobex.renren.ui.callback.CustomAdapterCallback;
import com.belrobex.renren.ui.request.UserInfoEditContract;
import com.belrobex.renren.ui.request.UserInfoEditPresenter;
import com.belrobex.renren.ui.util.MyTextWatcher;

public class UserInfoEditProveActivity extends MVPViewBindingBaseActivity<FragmentCyMineUserEditBinding, UserInfoEditPresenter> implements UserInfoEditContract.View, CustomAdapterCallback {

    // 1 为男，2 为女
    private int gender = 1;

    @Override
    protected void initViews() {
        CommonBaseActivity.getRootView( this).setFitsSystemWindows(false);
        binding.ttvTitle.setRightText("完成");
        binding.ttvTitle.getmRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same "type" test that chose the visible panel in initViews picks the submit
                // path, so each mode submits only its own field.
                if ("0".equals(getIntent().getStringExtra("type"))){
                    submitNickname();
                }else{
                    submitSex();
                }
            }
        });

        binding.clSex1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSex(1);
            }
        });

        binding.clSex2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSex(2);
            }
        });

        binding.ivCleanName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentCyMineUserEditBinding) UserInfoEditProveActivity.this.binding).edNikeName.setText("");
            }
        });
        if ("0".equals(getIntent().getStringExtra("type"))) {
            binding.clContent1.setVisibility(View.VISIBLE);
            binding.tvHint.setVisibility(View.VISIBLE);

            this.binding.clContent2.setVisibility(View.GONE);
            binding.edNikeName.setText(AccountUtils.getNickname());
            binding.ttvTitle.setTitle("昵称修改");
            MyTextWatcher watcher = new MyTextWatcher(binding.edNikeName, this);
            binding.edNikeName.addTextChangedListener(watcher);
            watcher.setListener(this);
        }else{
            binding.tvHint.setVisibility(View.GONE);
            binding.clContent1.setVisibility(View.GONE);
            this.binding.clContent2.setVisibility(View.VISIBLE);
            binding.ttvTitle.setTitle("性别");
            // Only the stored value "1" selects choice 1. Any other value, null included, selects
            // 2.
            if ("1".equals(AccountUtils.getSex())){
                setSex(1);
            }else{
                setSex(2);
            }

        }

    }

    @Override
    protected FragmentCyMineUserEditBinding createViewBinding() {
        return FragmentCyMineUserEditBinding.inflate(this.getLayoutInflater());
    }

    /**
     * Stores the choice and shows the selected image on exactly one of the two icons when gender
     * is 1 or 2. Any other value leaves both icons unselected.
     */
    private void setSex(int gender) {
        this.gender = gender;
        binding.ivSex1.setBackgroundResource(gender == 1 ? R.mipmap.ic_select_yes : R.drawable.shape_user_bg_sex);
        binding.ivSex2.setBackgroundResource(gender == 2 ? R.mipmap.ic_select_yes : R.drawable.shape_user_bg_sex);
    }

    @Override
    protected UserInfoEditPresenter createPresenter() {
        return new UserInfoEditPresenter(this, this, this);
    }

    public void submitNickname() {
        if (TextUtils.isEmpty(binding.edNikeName.getText().toString())) {
            showToast( "请输入用户昵称");
            return;
        }
        // The length counts UTF-16 chars, so up to 8 are accepted and 9 or more are rejected
        // before any request is sent.
        if (binding.edNikeName.getText().toString().length() > 8) {
            showToast( "昵称只能小于8个字符");
            return;
        }
        this.presenter.saveUserInfo(binding.edNikeName.getText().toString(),getIntent().getStringExtra("type"));
    }

    public void submitSex() {
        // The gender is sent as the string "1" or "2", with the intent's type so the presenter can
        // tell it apart from a nickname.
        this.presenter.saveUserInfo(gender+"",getIntent().getStringExtra("type"));
    }

    @Override
    public void onTextChanged(EditText ed) {
        // The clear icon is shown only when the field has text, and a null field hides it.
        if (ed != null && ed.getText().toString().length() > 0) {
            binding.ivCleanName.setVisibility(View.VISIBLE);
        } else {
            binding.ivCleanName.setVisibility(View.GONE);
        }
    }

}
