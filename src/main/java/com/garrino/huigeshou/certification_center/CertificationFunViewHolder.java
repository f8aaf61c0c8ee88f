/*
 * Builds the certification item list inside the LinearLayout given to the constructor, using a
 * LiftQuotaResponseBean. dealAuthItemView runs the steps in order. First, jsonParse turns the
 * list_name JSON into title views tagged with their keys. Next, sortHigher sorts the detail items
 * by type and attaches type 1 items, after title "1", straight to the layout. It collects type 2
 * and 3 items with titles "2" and "3", and possibly the activity's payCardView, into mHigherList.
 * If any type 1 item exists, the collected views are then all shown, or only the last one. Item
 * clicks pass the item bean and the stored real_verify_status to
 * CertificationFunFactory.clickItem.
 */
package com.garrino.huigeshou.certification_center;

import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrino.framework.http.interfaces.HttpResultInterface;
import com.garrino.framework.http.okhttp.HttpError;
import com.garrino.huigeshou.R;
import com.garrino.huigeshou.repository.http.HttpApi;
import com.garrino.huigeshou.repository.http.entity.card.LiftQuotaDetailBean;
import com.garrino.huigeshou.repository.http.entity.card.LiftQuotaResponseBean;
import com.garrino.huigeshou.repository.http.param.info.LiftQuotaRequestBean;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.garrino.sdk.component.ui.dailog.AlertDialog;
import com.garrino.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:功能ViewHolder
 */

public class CertificationFunViewHolder {

    /**
     * Maps the type codes in each LiftQuotaDetailBean to list sections; type 4 is the bottom entry
     * that initData appends to every list.
     */
    private enum AuthType {
        BaseType(1),
        HigherType(2),
        HighestType(3),
        ButtonType(4);
        private int type;

        AuthType(int type) {
            this.type = type;
        }
    }
    /**
     * Keys of list_name that sortHigher matches against the title views' tags to pick the heading
     * for type 1, 2 and 3 items.
     */
    private static final String AUTH_TITLE_INDEX_ONE = "1";
    private static final String AUTH_TITLE_INDEX_TWO = "2";
    private static final String AUTH_TITLE_INDEX_THREE = "3";
    private LinearLayout mLl_quota_context;
    private CertificationCenterActivity activity;
    private boolean isShow = true;
    /**
     * Static, so one value is shared by every instance; when true, all collected higher views are
     * attached, otherwise only the last one.
     */
    private static boolean isQuotaShow = true;
    /**
     * Copied from the response in dealAuthItemView and read later by every item click.
     */
    private int real_verify_status;
    /**
     * Rebuilt on each dealAuthItemView call; null until the first call.
     */
    private List<LiftQuotaDetailBean> mDetailList;
    /**
     * Type 1 item views, which are attached to the layout as they are built.
     */
    private List<View> mBaseList;
    /**
     * Views for the higher section in sorted order: each heading comes before its first item, and
     * payCardView may be added where non-item entries are met.
     */
    private List<View> mHigherList;
    /**
     * Title views from jsonParse; none is attached until sortHigher adds or queues it.
     */
    private List<View> mTitleList;
    private boolean isShowHigh;
    private LiftQuotaResponseBean mBean;

    public CertificationFunViewHolder(CertificationCenterActivity activity, LinearLayout root) {
        this.activity = activity;
        mLl_quota_context = root;
    }

    public LinearLayout getRootView() {
        return mLl_quota_context;
    }
    public List<LiftQuotaDetailBean> getDetailList() {
        return mDetailList;
    }

    /**
     * 处理认证条目视图
     */
    public void dealAuthItemView(final LiftQuotaResponseBean mBean) {

        // The field must be set before jsonParse and sortHigher, which both read it instead of
        // taking the bean as an argument.
        this.mBean = mBean;
        real_verify_status = mBean.getItem().getReal_verify_status();
        this.mTitleList = new ArrayList<>();
        this.mDetailList = new ArrayList<>();
        // A malformed list_name only costs headings: the error is logged, titles parsed before it
        // stay in mTitleList, and the items are still built.
        try {
            jsonParse();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //解析处理数据
        sortHigher();

        //如果不为空对话框弹窗
        if (!StringUtil.isBlank(mBean.getItem().getMessage_box())) {
            // The dialog cannot be cancelled; pressing its button sends getAppActiveShowTop with
            // an empty request, and both outcomes are ignored.
            new AlertDialog(activity).builder().setCancelable(false).setMsg(mBean.getItem().getMessage_box()).setPositiveBold().setPositiveButton("知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final LiftQuotaRequestBean liftQuotaRequestBean = new LiftQuotaRequestBean();
                    HttpApi.info().getAppActiveShowTop(null, liftQuotaRequestBean, new HttpResultInterface() {
                        @Override
                        public void onSuccess(String result) {

                        }

                        @Override
                        public void onFailed(HttpError error) {
                        }
                    });
                }
            }).show();
        }


        //判断是否显示补充信息 如果显示为True
        if (mBaseList.size() > 0) {
            // Reached only when at least one type 1 item exists. When isQuotaShow is false, only
            // the last collected view is attached, so the type 2 and 3 items stay hidden.
            if (isQuotaShow) {
                showHigher();
            } else {
                //低等级的尾部
                mLl_quota_context.addView(mHigherList.get(mHigherList.size() - 1));
            }
        }
    }

    /**
     * json解析
     */
    private void jsonParse() throws JSONException {
        // Titles are later found by tag, so the order in which the JSONObject yields its keys does
        // not matter.
        JSONObject list_name = new JSONObject(mBean.getItem().getList_name());
        Iterator<String> keys = list_name.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String title = list_name.optJSONObject(key).optString("title");
            // Inflated without attaching (attachToRoot false), so sortHigher decides whether and
            // where each title goes.
            final View baseView = LayoutInflater.from(activity).inflate(R.layout.layout_liftquota_text, mLl_quota_context, false);
            TextView tv_quota_base_authtitle = baseView.findViewById(R.id.tv_quota_base_authtitle);
            tv_quota_base_authtitle.setText(Html.fromHtml(title));
            baseView.setOnClickListener(null);
            // The key becomes the tag that sortHigher compares with the AUTH_TITLE_INDEX
            // constants.
            baseView.setTag(key);
            mTitleList.add(baseView);
        }

    }

    /**
     * 处理基础和高级状态. 也有按钮的
     */
    private void sortHigher() {
        // initData always appends a type 4 entry, so the list is never empty here.
        mDetailList = initData(mBean);
        mBaseList = new ArrayList<>();
        mHigherList = new ArrayList<>();
        boolean isBase = false;
        boolean isHigherBase = false;
        boolean isHighestBase = false;

        // Sorts ascending by type, so all type 1 items are handled before types 2 and 3 and each
        // heading is met before its items; Collections.sort is stable, so equal types keep the
        // server order.
        Collections.sort(mDetailList, new Comparator<LiftQuotaDetailBean>() {
            @Override
            public int compare(LiftQuotaDetailBean o1, LiftQuotaDetailBean o2) {
                //升序
                return o1.getType() > o2.getType() ? 1 : (o1.getType() == o2.getType() ? 0 : -1);
            }
        });


        for (int i = 0; i < mDetailList.size(); i++) {
            final LiftQuotaDetailBean liftQuotaDetailBean = mDetailList.get(i);
            // Types 1 to 3 become item views. Any other type, including the type 4 bottom entry,
            // only adds the activity's payCardView, and only when its card type is 2 and
            // showButtonType is non-zero.
            int type = liftQuotaDetailBean.getType();
            //按照服务接口返回的类型设置布局；不是基础、高级、最高级类型时按卡类型加入支付卡视图
            if ((type == AuthType.BaseType.type || type == AuthType.HigherType.type || type == AuthType.HighestType.type)) {
                //构造条目视图
                final View convertView = LayoutInflater.from(activity).inflate(R.layout.layout_liftquota_item, mLl_quota_context, false);

                //加入图片
                Holder holder = new Holder();
                holder.iv_pic = convertView.findViewById(R.id.iv_pic);
                holder.tv_title = convertView.findViewById(R.id.tv_title);
                holder.tv_status = convertView.findViewById(R.id.tv_status);
                holder.tv_info = convertView.findViewById(R.id.tv_info);

                // Without a logo the icon keeps whatever the layout sets.
                if (!StringUtil.isBlank(liftQuotaDetailBean.getLogo())) {
                    //加载条目图标
                    Log.e("tagtag", "imageurl2222::" + liftQuotaDetailBean.getLogo());

                    // DiskCacheStrategy.SOURCE makes Glide cache the downloaded source data rather
                    // than resized results.
                    Glide.with(activity).load(liftQuotaDetailBean.getLogo()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.iv_pic);
                }

                //加入标题
                holder.tv_title.setText(liftQuotaDetailBean.getTitle());
                //加入信息简介
                holder.tv_info.setText(liftQuotaDetailBean.getSubtitle());
                //加入操作状态
                holder.tv_status.setText(Html.fromHtml(liftQuotaDetailBean.getOperator()));
                // Status 0 and 1 get distinct text colours; any other status keeps the layout's
                // colour.
                if (liftQuotaDetailBean.getStatus() == 0) {
                    holder.tv_status.setTextColor(Color.parseColor("#fd6635"));
                } else if (liftQuotaDetailBean.getStatus() == 1) {
                    holder.tv_status.setTextColor(Color.parseColor("#999999"));
                }
                // The bean tag is what the click listener checks with instanceof to tell items
                // apart from headings and other views.
                convertView.setTag(liftQuotaDetailBean);

                if (type == AuthType.BaseType.type) {
                    // The flag adds heading "1" once, before the first type 1 item; if no title
                    // has that tag, nothing is added and the search repeats for later items.
                    if (!isBase) {
                        for (View titleView : mTitleList) {
                            if (titleView.getTag().equals(AUTH_TITLE_INDEX_ONE)) {
                                mLl_quota_context.addView(titleView);
                                isBase = true;
                                break;
                            }
                        }
                    }
                    mBaseList.add(convertView);
                    mLl_quota_context.addView(convertView);
                    // initData's type 4 entry sorts after every type 1 item, so this holds for
                    // each base item and every one is followed by a divider.
                    if (i < mDetailList.size() - 1) {
                        View divider = LayoutInflater.from(activity).inflate(R.layout.view_divider, mLl_quota_context, false);
                        mLl_quota_context.addView(divider);
                    }
                } else if (type == AuthType.HigherType.type) {
                    // Headings "2" and "3" are only queued in mHigherList, not attached, so they
                    // are shown or hidden together with their items.
                    if (!isHigherBase) {
                        for (View titleView : mTitleList) {
                            if (titleView.getTag().equals(AUTH_TITLE_INDEX_TWO)) {
                                mHigherList.add(titleView);
                                isHigherBase = true;
                                break;
                            }
                        }
                    }
                    mHigherList.add(convertView);
                } else if (type == AuthType.HighestType.type) {
                    if (!isHighestBase) {
                        for (View titleView : mTitleList) {
                            if (titleView.getTag().equals(AUTH_TITLE_INDEX_THREE)) {
                                mHigherList.add(titleView);
                                isHighestBase = true;
                                break;
                            }
                        }
                    }
                    mHigherList.add(convertView);
                }
            } else {
                // If initData's bottom entry is the only one reaching this branch, payCardView is
                // added once and ends up last in mHigherList.
                if (activity.getCardType() == 2 && activity.getShowButtonType() != 0) {
                    mHigherList.add(activity.payCardView);
                }
            }
        }
        // Must run after both lists are filled, since listeners go only on views in mBaseList and
        // mHigherList.
        setOnItemClickListener();
    }

    /**
     * 处理高级的数据
     */
    private List<LiftQuotaDetailBean> initData(LiftQuotaResponseBean mBean) {
        // Returns a new list holding the same bean objects, each given the response's
        // showReadContactsTip flag, which Contact later passes on.
        List<LiftQuotaDetailBean> newList = new ArrayList<>();
        for (LiftQuotaDetailBean item : mBean.getItem().getList()) {
            item.setShowReadContactsTip(mBean.getItem().isShowReadContactsTip());

            newList.add(item);
        }
        // The bottom entry has type 4 (ButtonType) and carries the agreement title and link when
        // the response has an agreement; otherwise both stay unset.
        LiftQuotaDetailBean bottom = new LiftQuotaDetailBean();
        bottom.setType(4);
        if (mBean.getItem().getAgreement() != null) {
            bottom.setTitle(mBean.getItem().getAgreement().getTitle());
            bottom.setUrl(mBean.getItem().getAgreement().getLink());
        }

        newList.add(bottom);
        return newList;
    }

    /**
     * 需要展示高级别的时候， 就是展示高级授信
     */
    private void showHigher() {
        // Nothing to show when no type 2 or 3 items or card view were collected.
        if (mHigherList.size() == 0) {
            return;
        }
        //显示高级授信的时候要移除尾部
        mLl_quota_context.removeView(mHigherList.get(mHigherList.size() - 1));
        for (View convertview : mHigherList) {
            // A view tagged "button" is attached and ends the loop, so views after it are not
            // added; isShowHigh is set only while ordinary views are added.
            if ("button".equals(convertview.getTag())) {
                mLl_quota_context.addView(convertview);
                break;
            } else {
                mLl_quota_context.addView(convertview);
                isShowHigh = true;
            }
        }
    }

    private void hideHigher() {
        // Removes every higher view and then re-attaches only the last one, matching the collapsed
        // layout that dealAuthItemView builds.
        for (View convertview : mHigherList) {
            mLl_quota_context.removeView(convertview);
            isShowHigh = false;
            // 加载动画
            Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(),R.anim.auth_shake_y);
            // 设置重复次数
            animation.setRepeatCount(-1);
        }
        mLl_quota_context.addView(mHigherList.get(mHigherList.size() - 1));
    }

    private void setOnItemClickListener() {
        //获取当前的值
        List<View> list = new ArrayList<>();
        list.addAll(mBaseList);
        list.addAll(mHigherList);
        Log.e("当前的值：" , list.size() + "");
        // Headings in mHigherList also get a listener, but their tags are String keys, so the
        // instanceof check turns their clicks into no-ops.
        for (View convertView : list) {

            convertView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    Object object = view.getTag();
                    if (object instanceof LiftQuotaDetailBean) {
                        LiftQuotaDetailBean item = (LiftQuotaDetailBean) view.getTag();
                        //调用点击处理
                        CertificationFunFactory.clickItem(real_verify_status, item, activity);
                    }
                }
            });

        }
    }

    /**
     * Short-lived holder for the four child views of one item layout; it is not stored on the
     * view.
     */
    class Holder {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_status;
        TextView tv_info;
    }

}
