/*
 * Shows the logged-in employee's profile and bill figures, and offers account actions. When the
 * view is created, and each time the fragment is shown again after being hidden, initViews
 * requests GSV.URL_MY with the employee id stored in SPUtils. myAsyncHttpResponseHandler then
 * fills the bound views from the MyBean reply. The bound rows open the phone and password screens
 * for a result, open the about screen, show a toast, or confirm logout. A result code of 100 from
 * any screen started for a result finishes the host activity.
 */
package com.lordano.zizaihua.module.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lordano.zizaihua.LoginActivity;
import com.lordano.zizaihua.R;
import com.lordano.zizaihua.base.BaseFragment;
import com.lordano.zizaihua.bean.MyBean;
import com.lordano.zizaihua.global.GSV;
import com.lordano.zizaihua.utils.AsyncHttpClientUtils;
import com.lordano.zizaihua.utils.SPUtils;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    private Context mContext;
    @Bind(R.id.me_fen_dian_ming_cheng) TextView vFenDianMing;
    @Bind(R.id.me_my_name) TextView vMyName;
    @Bind(R.id.my_head) CircleImageView vMyHead;
    @Bind(R.id.me_jiao_yi_shu_liang) TextView vJiaoYiShuLiang;
    @Bind(R.id.me_jiao_yi_jin_e) TextView vJiaoYiJinE;
    @Bind(R.id.me_shi_shou_xian_jin) TextView vShiShouXianJin;
    @Bind(R.id.me_ping_tai_dai_shou) TextView vPingTaiDaiShou;
    @Bind(R.id.me_yao_qing_ma) TextView vYaoQingMa;
    @Bind(R.id.me_phone_number) TextView vPhoneNumber;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_me, container, false);
        // mContext is read once per view creation and then reused for the request, Picasso, the
        // intents, the toast and the dialog.
        mContext = getContext();
        // Binding has to come before initViews, because the reply handler writes to these fields
        // when the response arrives later.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        RequestParams requestParams = new RequestParams();
        // The employee id is stored under the same key that the logout confirmation removes.
        requestParams.add("empid", SPUtils.getString(mContext, GSV.SPKEY_EMP_ID));
        AsyncHttpClientUtils.get(GSV.URL_MY, requestParams, myAsyncHttpResponseHandler);
    }

    @OnClick(value = {R.id.me_reset_phone_number, R.id.me_reset_password, R.id.me_about_me,
            R.id.me_check_update, R.id.me_logout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_reset_phone_number:
                Intent resetPhoneNumberIntent = new Intent(mContext, ResetPhoneNumberActivity.class);
                // Request codes 2 and 1 differ, but onActivityResult only tests resultCode, so
                // either screen ends the host in the same way when it returns 100.
                startActivityForResult(resetPhoneNumberIntent, 2);
                break;
            case R.id.me_reset_password:
                Intent resetPasswordIntent = new Intent(mContext, ResetPasswordActivity.class);
                startActivityForResult(resetPasswordIntent, 1);
                break;
            case R.id.me_about_me:
                Intent aboutMeIntent = new Intent(mContext, AboutMeActivity.class);
                startActivity(aboutMeIntent);
                break;
            case R.id.me_check_update:
                Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
                break;
            case R.id.me_logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("确定要退出登录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The stored id is removed and committed before LoginActivity
                                // starts and the host activity finishes.
                                SPUtils.remove(mContext, GSV.SPKEY_EMP_ID).commit();
                                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                                startActivity(loginIntent);
                                getActivity().finish();
                            }
                        }).setNegativeButton("取消", null);
                builder.create().show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is ignored here. A result of 100 finishes the whole host activity rather
        // than returning to this fragment.
        if (resultCode == 100) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; the fields are bound again on the next view
        // creation.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged is not called when the fragment is first added, so the first load comes
        // from onCreateView and each later reload comes from here when hidden turns false.
        if (!hidden) {
            initViews();
        }
    }

    AsyncHttpResponseHandler myAsyncHttpResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("------------>", new String(responseBody));
            try {
                MyBean myBean = JSON.parseObject(new String(responseBody), MyBean.class);
                if (myBean != null) {
                    // A null employee or a failing field access throws into the catch, keeping the
                    // views already set above the failing line and skipping the rest.
                    vFenDianMing.setText(myBean.getEmployee().getBra_name());
                    vMyName.setText(myBean.getEmployee().getEmp_username());
                    Picasso.with(mContext)
                            .load(AsyncHttpClientUtils.BASE_URL + myBean.getEmployee().getBra_image())
                            .into(vMyHead);
                    // A null or empty invitation code shows "未填写"; the phone number gets the
                    // same text only when it is null, so an empty phone string shows blank.
                    vYaoQingMa.setText(
                            (myBean.getEmployee().getEmp_invitation() == null
                                    || myBean.getEmployee().getEmp_invitation().equals("") ? "未填写" :
                                    myBean.getEmployee().getEmp_invitation()));
                    vPhoneNumber.setText(myBean.getEmployee().getEmp_iphone() == null ? "未填写" :
                            myBean.getEmployee().getEmp_iphone());
                    // Appending "" shows each figure in its string form; a boxed value that is
                    // null shows as "null".
                    vJiaoYiShuLiang.setText(myBean.getEmployee().getBillCount() + "");
                    vJiaoYiJinE.setText(myBean.getEmployee().getBillNum() + "");
                    vShiShouXianJin.setText(myBean.getEmployee().getBillCash() + "");
                    vPingTaiDaiShou.setText(myBean.getEmployee().getBillWifi() + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }
    };
}
