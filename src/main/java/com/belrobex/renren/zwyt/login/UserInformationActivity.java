/*
 * Lets a user choose an avatar from a four-column grid and enter a nickname, then sends both to
 * the presenter. The presenter fills the grid through onHeadsLoaded after initData. A tap stores
 * the chosen item and its index and re-marks selection through notifyData.
 */
package com.belrobex.renren.zwyt.login;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belrobex.renren.R;
import com.belrobex.renren.base.CommonBaseActivity;
import com.belrobex.renren.base.MVPBaseRecyclerViewAdapter;
import com.belrobex.renren.base.MVPViewBindingBaseActivity;
import com.belrobex.renren.databinding.ActivityUserInformationBinding;
import com.belrobex.renren.zwyt.bean.CYLoginBean;
import com.belrobex.renren.zwyt.bean.HeadIteamBean;
import com.belrobex.renren.zwyt.bean.PostUpdateUserBean;
import com.belrobex.renren.zwyt.login.request.UserInformationContract;
import com.belrobex.renren.zwyt.login.request.UserInformationPresenter;

import java.util.ArrayList;
import java.util.List;

public class UserInformationActivity extends MVPViewBindingBaseActivity<ActivityUserInformationBinding, UserInformationPresenter>
    implements UserInformationContract.View {

  private HeadContentAdapter headAdapter;
  private HeadIteamBean headIteamBean;
  private List<HeadIteamBean> iteamBeanList = new ArrayList<>();
  private int selectId = 0;
  private boolean isOrange = false;

  /**
   * Marks only the entry whose index equals selectId as selected and clears every other entry. It
   * then hands the list back to the adapter.
   */
  private void notifyData() {
    for (int i = 0; i < iteamBeanList.size(); i++) {
      HeadIteamBean head_ = iteamBeanList.get(i);
      if (selectId == head_.getIndex()) {
        head_.setSelected(true);
      } else {
        head_.setSelected(false);
      }
      iteamBeanList.set(i, head_);
    }
    headAdapter.setItems(iteamBeanList);
  }

  @Override
  public void onHeadsLoaded(List<String> heads) {
    // Each head string becomes the item title and its position becomes the index, for example the
    // third string gets index 2. Entries are appended, not replaced.
    for (int i = 0; i < heads.size(); i++) {
      iteamBeanList.add(new HeadIteamBean(heads.get(i), R.drawable.default_user_avatar, i));
    }
    headAdapter.notifyDataSetChanged();
  }

  @Override
  public void onInfoLoaded(CYLoginBean result) {

  }

  @Override
  protected void initViews() {
    CommonBaseActivity.getRootView(this).setFitsSystemWindows(false);

    // 保存，去上传头像和名称
    binding.clSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View v) {
        // headIteamBean stays null until a grid item is tapped, so saving requires an explicit
        // choice.
        if (headIteamBean == null) {
          showToast("请选择您的头像");
          return;
        }
        if (TextUtils.isEmpty(binding.edName.getText().toString())) {
          showToast("请输入您的昵称");
          return;
        }
        PostUpdateUserBean param = new PostUpdateUserBean();
        param.setNick(binding.edName.getText().toString());
        // The avatar sent is the item's title, which is the string supplied by onHeadsLoaded.
        param.setAvatar(headIteamBean.getTitle());
        presenter.updateUserInfo(param);
      }
    });

    // 返回
    binding.ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View v) {
        finish();
      }
    });

    // 清除昵称
    binding.ivClean.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View v) {
        binding.edName.setText("");
      }
    });

    headAdapter = new HeadContentAdapter(iteamBeanList, this);
    headAdapter.setListener(new MVPBaseRecyclerViewAdapter.OnItemClickedListener<HeadIteamBean>() {
      @Override
      public void onItemClicked(int position, HeadIteamBean item) {
        selectId = item.getIndex();
        headIteamBean = item;
        notifyData();
      }
    });
    GridLayoutManager layoutManager_ = new GridLayoutManager(this, 4);
    binding.rvContent.setLayoutManager(layoutManager_);
    binding.rvContent.setAdapter(headAdapter);
    // Called after the adapter is set, because onHeadsLoaded notifies headAdapter and would fail
    // if it were still null.
    presenter.initData();
  }

  @Override
  protected ActivityUserInformationBinding createViewBinding() {
    return ActivityUserInformationBinding.inflate(getLayoutInflater());
  }

  @Override
  protected UserInformationPresenter createPresenter() {
    return new UserInformationPresenter(this, this, this);
  }
}
