/*
 * Maps a phone-recycle state code to the next screen. Code 1 first sends a fixed loan confirmation
 * request and opens SureRecycleActivity with the parsed answer; codes 2 and 3 open their screens
 * at once; every other code, 0 or negative included, opens device detection with the recorded
 * phone price.
 */
package com.garrino.huigeshou.util;

import android.app.Activity;
import android.content.Intent;

import com.garrino.framework.http.interfaces.HttpResultZhuanjiInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.certification_center.CertificationCenterActivity;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.param.loan.ConfirmLoanRequestBean;
import com.garrino.huigeshou.ucenter.bean.InitSureRecycleResponseBean;
import com.garrino.huigeshou.ucenter.device.DeviceDetectionActivity;
import com.garrino.huigeshou.ucenter.device.MailPhoneActivity;
import com.garrino.huigeshou.ucenter.device.SureRecycleActivity;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.StringUtil;
import com.garrino.utils.ToastUtil;
import com.garrino.utils.ViewUtil;

/**
 * The next screen of the phone-recycle flow for a state code (the backend's amount_button):
 * 1 confirm the recycle, 2 certification, 3 the order is placed (mail the phone), other: detection.
 */
public class GoPhoneActivityUtil {

    public static void switchToActivity(final Activity activity, int code) {
        switch (code) {
            case 1:
                // The request always carries the same money, period and card type; only the answer
                // differs between calls.
                ConfirmLoanRequestBean bean = new ConfirmLoanRequestBean();
                bean.setMoney(1000);
                bean.setPeriod(7);
                bean.setCard_type(1);
                // The loading indicator is hidden in both callbacks, so it never stays up after
                // the request ends.
                MyApplication.loadingDefault(activity);
                HttpApi.loan().getConfirmLoan(activity, bean, new HttpResultZhuanjiInterface() {
                    @Override
                    public void onSuccess(String result) {
                        ViewUtil.hideLoading();
                        InitSureRecycleResponseBean data = ConvertUtil.toObject(result, InitSureRecycleResponseBean.class);
                        // A parsed answer with a nonzero code shows the server's own message and
                        // opens nothing.
                        if (data != null && data.getCode() != 0) {
                            ToastUtil.showToast(activity, data.getMessage());
                            return;
                        }
                        // An unparseable answer or one without data or item shows a generic error
                        // toast and opens nothing.
                        if (data == null || data.getData() == null || data.getData().getItem() == null) {
                            ToastUtil.showToast(activity, "数据异常，请稍后再试");
                            return;
                        }
                        Intent intent = new Intent(activity, SureRecycleActivity.class);
                        // SureRecycleActivity gets the whole parsed answer under "recycle_data".
                        intent.putExtra("recycle_data", data);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        ViewUtil.hideLoading();
                        ToastUtil.showToast(activity, error.getErrMessage());
                    }
                });
                break;
            case 2:
                activity.startActivity(new Intent(activity, CertificationCenterActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, MailPhoneActivity.class));
                break;
            default:
                // The recorded price is turned into text and formatted by StringUtil.savaPointTwo
                // before it is passed as "device_price".
                activity.startActivity(new Intent(activity, DeviceDetectionActivity.class)
                        .putExtra("device_price", StringUtil.savaPointTwo("" + MyApplication.record_phone_price_amount)));
                break;
        }
    }
}
