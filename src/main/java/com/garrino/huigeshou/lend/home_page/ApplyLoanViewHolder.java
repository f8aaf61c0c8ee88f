/*
 * Drives one section of the home page: it finds its views inside a given root layout, attaches
 * grid and list adapters, and wires click handlers, then fills everything from a
 * NewHomeIndexResponseBean when setData is called. The adapters read moduleList and hotList by
 * reference, so updateData refreshes the screen by clearing and refilling those same lists and
 * notifying each adapter. Clicks send logged-out users to login; otherwise they open screens
 * directly or start network requests whose success opens a detection screen or calls
 * pullIndexData, which copies the new home index into MyApplication statics and then navigates.
 * The rent and detection buttons do nothing until setData has stored a bean.
 */
package com.garrino.huigeshou.lend.home_page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.interfaces.HttpResultZhuanjiInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.FragmentFactory;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.component.MyApplication;
import com.garrino.huigeshou.component.MyBaseFragment;
import com.garrino.huigeshou.events.ChangeTabMainEvent;
import com.garrino.huigeshou.lend.HomePageFragment;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.entity.app.HotBean;
import com.garrino.huigeshou.repository.http.entity.app.NewHomeIndexResponseBean;
import com.garrino.huigeshou.repository.http.entity.app.TabBean;
import com.garrino.huigeshou.repository.http.param.BaseRequestBean;
import com.garrino.huigeshou.repository.http.param.loan.HomeGenerateRequestBean;
import com.garrino.huigeshou.repository.http.param.loan.ResponseGenerateMobileBean;
import com.garrino.huigeshou.ucenter.HomeRecyclePhoneAdapter;
import com.garrino.huigeshou.ucenter.activities.LoanWebViewActivity;
import com.garrino.huigeshou.ucenter.bean.ResponsePhoneTypeListEntity;
import com.garrino.huigeshou.ucenter.device.DeviceDetectionActivity;
import com.garrino.huigeshou.ucenter.device.SelfDetectionActivity;
import com.garrino.huigeshou.ucenter.view.GridHotPhoneAdapter;
import com.garrino.huigeshou.ucenter.view.GridModuleAdapter;
import com.garrino.huigeshou.ui.NonScrollGridView;
import com.garrino.huigeshou.util.ConfigUtil;
import com.garrino.huigeshou.util.GoPhoneActivityUtil;
import com.garrino.huigeshou.util.Tools;
import com.garrino.huigeshou.util.um.UMCountUtil;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.garrino.utils.ConvertUtil;
import com.garrino.utils.StringUtil;
import com.garrino.utils.ToastUtil;
import com.garrino.utils.ViewUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.canyinghao.caneffect.CanShadowDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.m7.imkfsdk.utils.DensityUtil;
import com.moor.imkf.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Not a RecyclerView holder; it keeps its own view references and is built once for the fragment's
 * home layout.
 */
public class ApplyLoanViewHolder {
    /**
     * Null until setData runs; the rent and detection click handlers return early while it is
     * null.
     */
    private NewHomeIndexResponseBean bean;
    private TextView tv_rent_btn;
    private TextView tv_automatic_detection;
    private TextView tv_phone_value_money;
    private TextView tv_phone_type;
    private LinearLayout ll_hot_phone;
    private LinearLayout ll_shadow;
    private LinearLayout ll_phone_type;
    private NonScrollGridView gridview_module;
    private NonScrollGridView gridview_hot_phone;
    private RecyclerView rec_phone;
    private HomeRecyclePhoneAdapter recyclePhoneAdapter;
    private GridModuleAdapter gridModuleAdapter;
    private GridHotPhoneAdapter gridHotPhoneAdapter;
    private ImageView iv_image1;
    private ImageView iv_image2;
    private ImageView iv_image3;
    private ImageView iv_image4;
    private TextView tv_text1;
    private TextView tv_text2;
    private TextView tv_text3;
    private TextView tv_text4;

    /**
     * Supplies the context, activity and start methods that every click handler and request
     * callback uses.
     */
    private HomePageFragment fragment;
    /**
     * Every view lookup in $ is scoped to this layout, so all the ids in initView must exist
     * inside it.
     */
    private final LinearLayout root;
    private SmartRefreshLayout refreshLayout;
    /**
     * Scrolled by the hotPhone module tile to bring the hot phone block into view.
     */
    private final ScrollView scrollView;
    private NewHomeIndexResponseBean.LoanDetailBean selectLoanDetail = null;
    private boolean istr = false;
    private int loanMoney;
    private int scroll_top;

    /**
     * initView must run before initLisenter because the listeners are set on views and on
     * recyclePhoneAdapter, both created there. moduleList and hotList already exist at this point
     * because Java runs field initializers before the constructor body, whatever their place in
     * the source.
     */
    public ApplyLoanViewHolder(HomePageFragment fragment, LinearLayout rootView, SmartRefreshLayout refreshLayout, ScrollView scrollView) {
        this.fragment = fragment;
        this.root = rootView;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        initView();
        initLisenter();
        initData();
    }

    /**
     * A missing id gives null here, which then fails with a NullPointerException when initLisenter
     * or updateData touches that view.
     */
    private void initView() {
        tv_rent_btn = $(R.id.tv_rent_btn);
        ll_shadow = $(R.id.ll_shadow);
        tv_phone_type = $(R.id.tv_phone_type);
        tv_automatic_detection = $(R.id.tv_automatic_detection);
        tv_phone_value_money = $(R.id.tv_phone_value_money);
        ll_hot_phone = $(R.id.ll_hot_phone);
        gridview_module = $(R.id.gridview_module);
        gridview_hot_phone = $(R.id.gridview_hot_phone);
        ll_phone_type = $(R.id.ll_phone_type);
        rec_phone = $(R.id.rec_phone);
        iv_image1 = $(R.id.iv_image1);
        tv_text1 = $(R.id.tv_text1);
        iv_image2 = $(R.id.iv_image2);
        tv_text2 = $(R.id.tv_text2);
        iv_image3 = $(R.id.iv_image3);
        tv_text3 = $(R.id.tv_text3);
        iv_image4 = $(R.id.iv_image4);
        tv_text4 = $(R.id.tv_text4);

        // Draws a white card with a semi-transparent grey shadow 7dp wide, offset 7dp on every
        // side; the colour resource is read through the static MyBaseFragment.context.
        CanShadowDrawable.Builder.on(ll_shadow)
                .bgColor(MyBaseFragment.context.getResources().getColor(R.color.global_white_color))
                .shadowColor(Color.parseColor("#80999999"))
                .shadowRange(DensityUtil.dip2px(7.0F))
                .offsetTop(DensityUtil.dip2px(7.0F))
                .offsetBottom(DensityUtil.dip2px(7.0F))
                .offsetLeft(DensityUtil.dip2px(7.0F))
                .offsetRight(DensityUtil.dip2px(7.0F))
                .create();

        // The adapter keeps the moduleList reference, which stays empty until updateData fills it.
        gridModuleAdapter = new GridModuleAdapter(moduleList, fragment.getContext());
        gridview_module.setAdapter(gridModuleAdapter);

        gridHotPhoneAdapter = new GridHotPhoneAdapter(hotList, fragment.getContext());
        gridview_hot_phone.setAdapter(gridHotPhoneAdapter);

        // With HORIZONTAL orientation the span count of 2 means two rows, so items fill column by
        // column and the list scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(fragment.getContext(), 2, GridLayoutManager.HORIZONTAL, false);
        rec_phone.setLayoutManager(layoutManager);
        // Shares hotList with gridHotPhoneAdapter, so both views show the same phones and the same
        // position indexes hotList in both click handlers.
        recyclePhoneAdapter = new HomeRecyclePhoneAdapter(hotList, fragment);
        rec_phone.setAdapter(recyclePhoneAdapter);
    }

    // Looks up a view inside the root layout
    private <T extends View> T $(@IdRes int id) {
        // The return type is inferred from the assignment target, so a view of another type fails
        // with a ClassCastException at the caller's assignment.
        return root.findViewById(id);
    }

    private void initLisenter() {
        tv_rent_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The login check comes before the bean check, so a logged-out user is sent to
                // login even before any data has arrived.
                if (!MyApplication.getConfig().getLoginStatus()) {
                    MyApplication.toLogin(fragment.getActivity());
                    return;
                } else {

                    if (null == bean) return;

                    // The destination screen is chosen by the amount_button value the server sent
                    // in the current bean.
                    GoPhoneActivityUtil.switchToActivity(fragment.getActivity(), bean.getAmount_button());
                }
            }
        });

        tv_automatic_detection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == bean) return;
                // When auto detection is enabled, login is required and the phone type list is
                // fetched before SelfDetectionActivity opens; otherwise DeviceDetectionActivity
                // opens at once without a request.
                if (bean.getAuto_detect_enable()) {
                    if (!MyApplication.getConfig().getLoginStatus()) {
                        MyApplication.toLogin(fragment.getActivity());
                        return;
                    } else {
                        requestPhoneTypeData();
                    }
                } else {
                    Intent intent = new Intent(fragment.getActivity(), DeviceDetectionActivity.class);
                    // Passes the price exactly as it is displayed, i.e. the string updateData
                    // formatted, not the raw amount.
                    intent.putExtra("device_price", tv_phone_value_money.getText().toString());
                    fragment.startActivityToLogin(intent);
                }
            }
        });

        gridview_module.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keys come only from module_key, so the five cases cover every tile; any other
                // key would fall through and do nothing.
                switch (moduleList.get(position).getKey()) {
                    case "salePhone":
                        // Reuses the rent button's handler, including its login and null-bean
                        // checks, instead of copying that logic.
                        tv_rent_btn.performClick();
                        break;
                    case "hotPhone":
                        Log.e("tag4", "gridview_hot_phone.getTop()::" + gridview_hot_phone.getTop());
                        // getTop is measured against the parent layout, so this offset lands on
                        // the hot phone block only when that parent is the scroll view's content.
                        int top = ll_hot_phone.getTop();
                        Log.e("tag4", "top---" + top);
                        scrollView.scrollTo(0, top);
                        break;
                    case "helpPhone":
                        // Builds the guide page address from the configured service host plus a
                        // fixed path and opens it with an empty title.
                        String url = ConfigUtil.CUR_SERVICE_IP + "/credit-web/borrowing-strategy";
                        Intent intent = new Intent(fragment.getContext(), LoanWebViewActivity.class);
                        intent.putExtra("title", "");
                        intent.putExtra("url", url);
                        fragment.startActivity(intent);
                        break;
                    // Both this key and change_phone post the same event, asking whichever
                    // subscriber on the default EventBus handles it to switch the main screen to
                    // the RentLend tab.
                    case "hot_sale_phone":
                        EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.RentLend));
                        break;
                    case "change_phone":
                        EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.RentLend));
                        break;
                }
            }
        });

        gridview_hot_phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logged-out users are redirected; otherwise the tapped phone drives a phone type
                // request that opens SelfDetectionActivity pre-filled with that phone.
                if (!MyApplication.getConfig().getLoginStatus()) {
                    MyApplication.toLogin(fragment.getActivity());
                    return;
                } else {
                    HotBean hotBean = hotList.get(position);
                    requestPhoneTypeData_gridview(hotBean);
                }
            }
        });

        recyclePhoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped phone's vendor, type, memory and price are sent to generateMobile; on
                // code 0 the home index is fetched again and its amount_button decides the next
                // screen.
                if (!MyApplication.getConfig().getLoginStatus()) {
                    MyApplication.toLogin(fragment.getActivity());
                    return;
                } else {
                    HotBean hotBean = hotList.get(position);
                    // This loading indicator is hidden in both callbacks below, so it never
                    // outlives the request.
                    MyApplication.loadingDefault(fragment.getActivity());
                    HomeGenerateRequestBean homeGenerateRequestBean = new HomeGenerateRequestBean();
                    homeGenerateRequestBean.setManufactor(hotBean.getVendor());
                    homeGenerateRequestBean.setModel(hotBean.getType());
                    homeGenerateRequestBean.setStorageCapacity(hotBean.getMemory());
                    homeGenerateRequestBean.setPrice(hotBean.getPrice());
                    HttpApi.card().generateMobile(fragment.getContext(), homeGenerateRequestBean, new HttpResultZhuanjiInterface() {
                        @Override
                        public void onSuccess(String result) {
                            ViewUtil.hideLoading();
                            try {
                                Gson gson = new Gson();
                                ResponseGenerateMobileBean resultBean = gson.fromJson(result, ResponseGenerateMobileBean.class);
                                // The analytics event is recorded before the code check, so it
                                // counts any response that parses, including ones with a non-zero
                                // code.
                                UMCountUtil.instance().onClick("done_detection", "完成检测");

                                if (resultBean.getCode() == 0) {
                                    // A second indicator is shown because pullIndexData hides
                                    // loading in both of its callbacks.
                                    MyApplication.loadingDefault(fragment.getActivity());
                                    pullIndexData();
                                } else {
                                    ViewUtil.showToast(fragment.getContext(),resultBean.getMessage());
                                }

                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFailed(HttpError error) {
                            ViewUtil.hideLoading();
                            // On transport failure the error message from the HTTP layer is shown
                            // and nothing else changes.
                            ViewUtil.showToast(fragment.getContext(), error.getErrMessage());
                        }
                    });
                }
            }
        });
    }

    private void initData() {

    }

    /**
     * Shows or hides the whole section at once, for example View.GONE removes it from layout.
     */
    public void setVisibility(int visibility) {
        root.setVisibility(visibility);
    }

    /**
     * The bean must be non-null, since getAuto_detect is called on it right away. The button label
     * comes from the static MyApplication.home_button_name, which pullIndexData may replace with a
     * server value.
     */
    public void setData(NewHomeIndexResponseBean bean) {
        this.bean = bean;
        tv_rent_btn.setEnabled(true);
        tv_rent_btn.setText(MyApplication.home_button_name);
        tv_automatic_detection.setText(bean.getAuto_detect());
        updateData();
    }

    private void updateData() {
        // The amount is turned into a string and passed through savaPointTwo; the same text is
        // later read back as the device_price extra.
        tv_phone_value_money.setText(StringUtil.savaPointTwo("" + bean.getAmount()));
        // The model shown is read from the phone itself, not from the server bean.
        tv_phone_type.setText(Tools.device().getPhoneModel());

        // Clearing first lets setData run repeatedly without duplicating tabs. The three arrays
        // are parallel and the loop is bounded by module_str, so the other two must be at least as
        // long or this throws ArrayIndexOutOfBoundsException.
        moduleList.clear();
        for (int i = 0; i < module_str.length; i++) {
            TabBean tab = new TabBean();
            tab.setTitle(module_str[i]);
            tab.setImage(module_drawable[i]);
            tab.setKey(module_key[i]);
            moduleList.add(tab);
        }
        gridModuleAdapter.notifyDataSetChanged();
        // Column count equals the tile count, so all five tiles sit in one row.
        gridview_module.setNumColumns(moduleList.size());

        hotList.clear();
        // Requires getHot to be non-null, because addAll throws on a null collection.
        hotList.addAll(bean.getHot());
        gridHotPhoneAdapter.notifyDataSetChanged();

        // No data copy is needed here; this adapter reads the hotList that was just refilled.
        recyclePhoneAdapter.notifyDataSetChanged();

        // Indexes 0 to 3 are read from tab_show, so the server must send at least four entries or
        // get throws IndexOutOfBoundsException.
        showBottomImage(iv_image1, 0);
        showBottomImage(iv_image2, 1);
        showBottomImage(iv_image3, 2);
        showBottomImage(iv_image4, 3);


        Log.e("namenamename", "name::" + (bean.getTab_show().get(1).getName()));
        tv_text1.setText(bean.getTab_show().get(0).getName());
        tv_text2.setText(bean.getTab_show().get(1).getName());
        tv_text3.setText(bean.getTab_show().get(2).getName());
        tv_text4.setText(bean.getTab_show().get(3).getName());

        // Hides any loading indicator left by the code that fetched this bean.
        ViewUtil.hideLoading();
    }

    /**
     * Glide loads the icon URL as a bitmap with full disk caching; if that fails, the same URL is
     * fetched with OkGo and the bitmap is set directly, and a failure there leaves the view
     * unchanged.
     */
    private void showBottomImage(ImageView imageView, int position) {
        Glide.with(fragment.getContext()).load(bean.getTab_show().get(position).getIcon()).asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        // Glide failed, load the icon directly instead
                        OkGo.<Bitmap>get(bean.getTab_show().get(position).getIcon()).execute(new BitmapCallback() {
                            @Override
                            public void onSuccess(Response<Bitmap> response) {
                                imageView.setImageBitmap(response.body());
                            }

                            @Override
                            public void onError(Response<Bitmap> response) {
                                super.onError(response);
                            }
                        });
                        // Returning false leaves Glide to run its usual failure handling on the
                        // target as well.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false lets Glide put the bitmap into imageView as normal.
                        return false;
                    }
                }).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Fetches the phone type list with an empty base request; on code 0 it opens
     * SelfDetectionActivity with the displayed price and the parsed entity, otherwise it shows the
     * server message.
     */
    private void requestPhoneTypeData() {
        MyApplication.loadingDefault(fragment.getActivity());
        HttpApi.card().request_phone_type_list(fragment.getActivity(), new BaseRequestBean(), new HttpResultZhuanjiInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                Log.e("tag222", "onSuccess:" + result);
                try {
                    Gson gson = new Gson();
                    ResponsePhoneTypeListEntity responsePhoneTypeListEntity = gson.fromJson(result, ResponsePhoneTypeListEntity.class);
                    if (responsePhoneTypeListEntity.getCode() != 0) {
                        ToastUtil.showToast(fragment.getActivity(), responsePhoneTypeListEntity.getMessage());
                    } else {
                        Intent intent = new Intent(fragment.getActivity(), SelfDetectionActivity.class);
                        intent.putExtra("device_price", tv_phone_value_money.getText().toString());
                        // The whole parsed entity travels as an extra, so the receiving screen
                        // needs no second request.
                        intent.putExtra("phone_type_data", responsePhoneTypeListEntity);
                        fragment.startActivityToLogin(intent);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                ToastUtil.showToast(fragment.getActivity(), error.getErrMessage());
            }
        });
    }

    /**
     * Same request as requestPhoneTypeData, but the extras describe the tapped hot phone instead
     * of this device.
     */
    private void requestPhoneTypeData_gridview(HotBean hotBean) {
        MyApplication.loadingDefault(fragment.getActivity());
        HttpApi.card().request_phone_type_list(fragment.getActivity(), new BaseRequestBean(), new HttpResultZhuanjiInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();
                Log.e("tag222", "onSuccess:" + result);
                try {
                    Gson gson = new Gson();
                    ResponsePhoneTypeListEntity responsePhoneTypeListEntity = gson.fromJson(result, ResponsePhoneTypeListEntity.class);
                    if (responsePhoneTypeListEntity.getCode() != 0) {
                        ToastUtil.showToast(fragment.getActivity(), responsePhoneTypeListEntity.getMessage());
                    } else {
                        Intent intent = new Intent(fragment.getActivity(), SelfDetectionActivity.class);
                        // The price is formatted with savaPointTwo, matching how updateData
                        // formats the device's own price.
                        intent.putExtra("device_price", StringUtil.savaPointTwo("" + hotBean.getPrice()));
                        intent.putExtra("device_manufactor", hotBean.getVendor());
                        intent.putExtra("device_model", hotBean.getType());
                        intent.putExtra("phone_type_data", responsePhoneTypeListEntity);
                        fragment.startActivityToLogin(intent);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                ToastUtil.showToast(fragment.getActivity(), error.getErrMessage());
            }
        });
    }

    //查询首页
    public void pullIndexData() {
        // Does not call setData, so the views keep their old values; it only updates the
        // MyApplication statics and then navigates.
        HttpApi.app().getIndex(fragment.getContext(), new BaseRequestBean(), new HttpResultInterface() {
            @Override
            public void onSuccess(String result) {
                ViewUtil.hideLoading();

                // Server fields are copied to MyApplication statics so other screens can read them
                // without fetching again.
                NewHomeIndexResponseBean responseBean = ConvertUtil.toObject(result, NewHomeIndexResponseBean.class);
                MyApplication.record_amount_button = responseBean.getAmount_button();
                MyApplication.record_phone_price_amount = responseBean.getAmount();
                MyApplication.can_loan_time = responseBean.getCan_loan_time();
                MyApplication.deviceName = responseBean.getDeviceName();
                MyApplication.can_loan_tip = responseBean.getTip();
                // A blank or missing name keeps the previous value, so defaults already held in
                // MyApplication survive an empty response field.
                if (!StringUtil.isBlank(responseBean.getButton_name())) {
                    MyApplication.home_button_name = responseBean.getButton_name();
                }

                if (!StringUtil.isBlank(responseBean.getRecycle_button_name())) {
                    MyApplication.recycle_button_name = responseBean.getRecycle_button_name();
                }

                if (!StringUtil.isBlank(responseBean.getAuth_name())) {
                    MyApplication.auth_name = responseBean.getAuth_name();
                }

                // Navigation uses the amount_button just stored, so the destination follows the
                // fresh response rather than the bean shown on screen.
                GoPhoneActivityUtil.switchToActivity(fragment.getActivity(), MyApplication.record_amount_button);
            }

            @Override
            public void onFailed(HttpError error) {
                ViewUtil.hideLoading();
                // On failure the statics keep their old values and no navigation happens.
                ViewUtil.showToast(fragment.getContext(), error.getErrMessage());
            }
        });
    }

    /**
     * Index i of this array, module_str and module_key together describe tile i; the order here is
     * the order of the tiles in the grid.
     */
    private int[] module_drawable = {R.drawable.time_limit_switch, R.drawable.hot_phone_type,
            R.drawable.switch_guide, R.drawable.second_hand_hot_sale, R.drawable.discount_new_phone};

    private String[] module_str = {"限时转机", "热门机型", "转机指南", "二手热卖", "享换新机"};

    /**
     * Each key must match a case in the module grid's click switch, or its tile does nothing.
     */
    private String[] module_key = {"salePhone", "hotPhone", "helpPhone", "hot_sale_phone", "change_phone"};

    /**
     * Both lists are handed to adapters in initView, so they are changed in place and never
     * reassigned.
     */
    private List<TabBean> moduleList = new ArrayList<>();
    private List<HotBean> hotList = new ArrayList<>();
}
