/*
 * Two linked wheels, brand and model, filled from a list of phone type entries, each brand holding
 * models with a name and a price. Turning the brand wheel resets the model index to 0 and refills
 * the model wheel with "name-price元" labels. Confirm hands SelectCityEvent the selected brand,
 * model name and formatted price. brandSelect and modelSelect are shared by the listeners and the
 * confirm handler, and each indexes the display lists and the entry data in parallel.
 */
package com.garrino.huigeshou.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrino.huigeshou.R;
import com.garrino.huigeshou.ucenter.bean.ResponsePhoneTypeListEntity;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.garrino.utils.StringUtil;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectorPhoneTypePicker extends PopupWindow {

    /**
     * Entries are in the same order as brands, and each entry's getType() list is in the same
     * order as models, so one index pair addresses both the label and the data.
     */
    private List<ResponsePhoneTypeListEntity.DataBean> phoneTypes = null;
    private Activity context;
    private View mMenuView;
    private WheelView brand_picker, model_picker;
    private String phoneTypeStr = "";
    /**
     * Wheel display lists; models is cleared and refilled in place whenever the brand changes.
     */
    List<String> brands, models;

    /**
     * Both start at 0 to match the first brand and model shown at the start.
     */
    private int brandSelect = 0, modelSelect = 0;

    public interface SelectCityEvent {
        void onSelectCity(String type, String phone, String amt);
    }

    private SelectCityEvent selectCityEvent;

    public void setSelectCityEvent(SelectCityEvent selectCityEvent) {
        this.selectCityEvent = selectCityEvent;
    }

    /**
     * phoneTypes must hold at least one brand, because the first brand's models fill the second
     * wheel at the start. The activity is dimmed here, at construction.
     */
    public SelectorPhoneTypePicker(Activity context, final List<ResponsePhoneTypeListEntity.DataBean> phoneTypes, String title) {
        this.context = context;
        this.phoneTypes = phoneTypes;
        //初始化
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_choose_phone_picker, null);
        //品牌
        brand_picker = (WheelView) mMenuView.findViewById(R.id.province_picker);
        //型号
        model_picker = (WheelView) mMenuView.findViewById(R.id.city_picker);

        ((TextView) mMenuView.findViewById(R.id.tv_tip)).setText(title);
        // The click handlers read brands, models and phoneTypes only when tapped, after the
        // constructor has filled them.
        initLisenter(mMenuView);
        //初始化数据
        brands = new ArrayList<>();
        for (int i = 0; i < phoneTypes.size(); i++) {
            brands.add(phoneTypes.get(i).getBrand());
        }

        brand_picker.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        brand_picker.setSkin(WheelView.Skin.Holo); // Holo皮肤
        brand_picker.setWheelData(brands);  // 数据集合
        WheelView.WheelViewStyle style_brand = new WheelView.WheelViewStyle();
        style_brand.selectedTextColor = Color.parseColor("#fe9b1a");
        style_brand.holoBorderColor = Color.parseColor("#d1d1d1");
        style_brand.textColor = Color.parseColor("#999999");
        // The selected row uses 15 against 13 for the other rows; the model wheel repeats the same
        // style.
        style_brand.selectedTextSize = 15;
        style_brand.textSize = 13;
        brand_picker.setWheelSize(5);
        brand_picker.setStyle(style_brand); // 字体大小和颜色
        brand_picker.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Example: picking the second brand gives brandSelect 1 and modelSelect 0. The
                // model wheel then lists each model of phoneTypes.get(1) as its name, "-", its
                // price and "元", for example "X-1999元".
                brandSelect = position;
                modelSelect = 0;
                Log.e("tag", "brandSelect::" + brandSelect);
                models.clear();
                // A brand with no models leaves the model wheel empty, and confirm then has no
                // model at modelSelect 0. Every brand therefore needs at least one model.
                for (int i = 0; i < phoneTypes.get(brandSelect).getType().size(); i++) {
                    models.add(phoneTypes.get(brandSelect).getType().get(i).getName() + "-"
                            + phoneTypes.get(brandSelect).getType().get(i).getPrice() + "元");
                }
                model_picker.setWheelData(models);


            }
        });

        // brandSelect is still 0 here, so name and price both come from the first brand.
        models = new ArrayList<>();
        for (int i = 0; i < phoneTypes.get(0).getType().size(); i++) {
            models.add(phoneTypes.get(0).getType().get(i).getName() + "-"
                    + phoneTypes.get(brandSelect).getType().get(i).getPrice() + "元");
        }

        model_picker.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        model_picker.setSkin(WheelView.Skin.Holo); // Holo皮肤
        model_picker.setWheelData(models);  // 数据集合
        WheelView.WheelViewStyle style_model = new WheelView.WheelViewStyle();
        style_model.selectedTextColor = Color.parseColor("#fe9b1a");
        style_model.holoBorderColor = Color.parseColor("#d1d1d1");
        style_model.textColor = Color.parseColor("#999999");
        style_model.selectedTextSize = 15;
        style_model.textSize = 13;
        model_picker.setWheelSize(5);
        model_picker.setStyle(style_model); // 字体大小和颜色
        model_picker.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Only records the index; the confirm handler reads it.
                modelSelect = position;
                Log.e("tag", "modelSelect::" + modelSelect);

            }
        });

        WheelView.WheelViewStyle style_area = new WheelView.WheelViewStyle();
        style_area.selectedTextColor = Color.parseColor("#fe9b1a");
        style_area.holoBorderColor = Color.parseColor("#d1d1d1");
        style_area.textColor = Color.parseColor("#999999");
        style_area.selectedTextSize = 17;
        style_area.textSize = 15;


        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // Outside touches dismiss the popup. The interceptor returns false, so each touch is still
        // dispatched normally.
        this.setOutsideTouchable(true);
        //点击外部区域时关闭
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                return false;
            }
        });

        this.setAnimationStyle(R.style.CityPopupAnimation);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        setPopupWindowAttributes(context);
    }

    /**
     * Sets window alpha to 0.25 at once and back to 1.0 on dismissal. It replaces any earlier
     * dismiss listener, so the restore runs on cancel, confirm and outside touches alike.
     */
    public void setPopupWindowAttributes(final Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.25f;
        context.getWindow().setAttributes(lp);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                context.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 初始化点击监听
     */
    private void initLisenter(View mMenuView) {
        // Cancel closes without calling the callback.
        mMenuView.findViewById(R.id.tv_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dismiss();
            }
        });

        mMenuView.findViewById(R.id.tv_confirm).setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View view) {
                // phoneTypeStr keeps the two-space display label. The callback receives the brand, the
                // model name without its price, and the price passed through
                // StringUtil.savaPointTwo. setSelectCityEvent must be called before the user can
                // confirm.
                phoneTypeStr = brands.get(brandSelect) + "  " + models.get(modelSelect);
                // The name and price come straight from the entry data rather than from the wheel
                // label; getPrice() + "" turns the price into text for StringUtil.savaPointTwo.
                selectCityEvent.onSelectCity(brands.get(brandSelect), phoneTypes.get(brandSelect).getType().get(modelSelect).getName(), StringUtil.savaPointTwo(phoneTypes.get(brandSelect).getType().get(modelSelect).getPrice() + ""));
                // Dismissing here fires the dismiss listener, which restores the activity's
                // opacity after the callback has run.
                dismiss();
            }
        });
    }


}
