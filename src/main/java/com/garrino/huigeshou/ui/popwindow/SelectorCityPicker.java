/*
 * A popup with three linked wheels for province, city and area, filled from a list of Province
 * objects. The three selection indices are shared state. Turning the province wheel resets city
 * and area to 0 and refills both lower wheels; turning the city wheel resets the area and refills
 * the area wheel. Confirm joins the three selected names for SelectCityEvent. Construction dims
 * the host activity, and dismissal by cancel, confirm or an outside touch restores it.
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
import com.garrino.huigeshou.lend.bean.city.City;
import com.garrino.huigeshou.lend.bean.city.Province;
import com.garrino.sdk.component.interfaces.NoDoubleClickListener;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectorCityPicker extends PopupWindow {

    /**
     * Must hold at least one province whose first city exists, since the constructor reads
     * cityJson.get(0).getCity().get(0) to fill the starting city and area wheels.
     */
    private List<Province> cityJson = null;
    private Activity context;
    private View mMenuView;
    private WheelView province_picker, city_picker, area_picker;
    /**
     * Holds the last confirmed label, such as "A  B  C" with two spaces between names; it stays
     * empty until confirm.
     */
    private String cityStr = "";
    /**
     * Display lists behind the wheels. citys and areas are cleared and refilled in place on each
     * selection; provinces is not changed after construction.
     */
    List<String> provinces, citys, areas;

    /**
     * Each index points into both cityJson and the matching display list; all start at 0 to match
     * the first entries shown at the start.
     */
    private int proSelect = 0, citySelect = 0, areaSelect = 0;

    public interface SelectCityEvent {
        void onSelectCity(String city);
    }

    /**
     * Must be set before the user taps confirm, because the confirm handler calls it with no null
     * check.
     */
    private SelectCityEvent selectCityEvent;

    public void setSelectCityEvent(SelectCityEvent selectCityEvent) {
        this.selectCityEvent = selectCityEvent;
    }

    /**
     * The window is configured here but not shown, so the caller shows it; the activity is dimmed
     * already during construction.
     */
    public SelectorCityPicker(Activity context, final List<Province> cityJson, String title) {
        this.context = context;
        this.cityJson = cityJson;
        //初始化
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_choose_city_picker, null);
        //省
        province_picker = (WheelView) mMenuView.findViewById(R.id.province_picker);
        //市
        city_picker = (WheelView) mMenuView.findViewById(R.id.city_picker);
        //区
        area_picker = (WheelView) mMenuView.findViewById(R.id.area_picker);

        ((TextView) mMenuView.findViewById(R.id.tv_tip)).setText(title);
        // The click handlers read provinces, citys and areas only when tapped, and by then the
        // constructor below has filled them.
        initLisenter(mMenuView);
        //初始化数据
        provinces = new ArrayList<>();
        for (int i = 0; i < cityJson.size(); i++) {
            provinces.add(cityJson.get(i).getName());
        }

        province_picker.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        province_picker.setSkin(WheelView.Skin.Holo); // Holo皮肤
        province_picker.setWheelData(provinces);  // 数据集合
        WheelView.WheelViewStyle style_province = new WheelView.WheelViewStyle();
        style_province.selectedTextColor = Color.parseColor("#333b52");
        style_province.holoBorderColor = Color.parseColor("#d1d1d1");
        style_province.textColor = Color.parseColor("#999999");
        // The selected row uses 17 against 15 for the other rows; the city and area wheels repeat
        // the same style.
        style_province.selectedTextSize = 17;
        style_province.textSize = 15;
        province_picker.setWheelSize(5);
        province_picker.setStyle(style_province); // 字体大小和颜色
        province_picker.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Example: picking the third province gives proSelect 2, citySelect 0 and
                // areaSelect 0. The city wheel then lists the cities of cityJson.get(2), and the
                // area wheel lists the areas of its first city.
                proSelect = position;
                citySelect = 0;
                areaSelect = 0;
                Log.e("tag", "proSelect::" + proSelect);
                citys.clear();
                for (int i = 0; i < cityJson.get(proSelect).getCity().size(); i++) {
                    citys.add(cityJson.get(proSelect).getCity().get(i).getName());
                }
                city_picker.setWheelData(citys);

                areas.clear();
                // Reads getCity().get(0) for the chosen province, so every province needs at least
                // one city or this throws IndexOutOfBoundsException.
                for (int i = 0; i < cityJson.get(proSelect).getCity().get(citySelect).getArea().size(); i++) {
                    areas.add(cityJson.get(proSelect).getCity().get(citySelect).getArea().get(i));
                }
                area_picker.setWheelData(areas);
            }
        });

        citys = new ArrayList<>();
        for (int i = 0; i < cityJson.get(0).getCity().size(); i++) {
            citys.add(cityJson.get(0).getCity().get(i).getName());
        }

        city_picker.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        city_picker.setSkin(WheelView.Skin.Holo); // Holo皮肤
        city_picker.setWheelData(citys);  // 数据集合
        WheelView.WheelViewStyle style_city = new WheelView.WheelViewStyle();
        style_city.selectedTextColor = Color.parseColor("#333b52");
        style_city.holoBorderColor = Color.parseColor("#d1d1d1");
        style_city.textColor = Color.parseColor("#999999");
        style_city.selectedTextSize = 17;
        style_city.textSize = 15;
        city_picker.setWheelSize(5);
        city_picker.setStyle(style_city); // 字体大小和颜色
        city_picker.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                citySelect = position;
                // areaSelect goes back to 0 because the area wheel now holds the new city's list,
                // where the old index may be out of range.
                areaSelect = 0;
                Log.e("tag", "citySelect::" + citySelect);
                areas.clear();
                for (int i = 0; i < cityJson.get(proSelect).getCity().get(citySelect).getArea().size(); i++) {
                    areas.add(cityJson.get(proSelect).getCity().get(citySelect).getArea().get(i));
                }
                area_picker.setWheelData(areas);
            }
        });

        areas = new ArrayList<>();
        for (int i = 0; i < cityJson.get(0).getCity().get(0).getArea().size(); i++) {
            areas.add(cityJson.get(0).getCity().get(0).getArea().get(i));
        }
        area_picker.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        area_picker.setSkin(WheelView.Skin.Holo); // Holo皮肤
        area_picker.setWheelData(areas);  // 数据集合
        WheelView.WheelViewStyle style_area = new WheelView.WheelViewStyle();
        style_area.selectedTextColor = Color.parseColor("#333b52");
        style_area.holoBorderColor = Color.parseColor("#d1d1d1");
        style_area.textColor = Color.parseColor("#999999");
        style_area.selectedTextSize = 17;
        style_area.textSize = 15;
        area_picker.setWheelSize(5);
        area_picker.setStyle(style_area); // 字体大小和颜色
        area_picker.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Only records the index; nothing is refilled below the area wheel.
                areaSelect = position;
                Log.e("tag", "areaSelect::" + areaSelect);

            }
        });


        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // Outside touches dismiss the popup. The interceptor still returns false, so each touch is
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
        // Dims the activity at construction, before the caller shows the popup.
        setPopupWindowAttributes(context);
    }

    /**
     * Sets window alpha to 0.25 at once and back to 1.0 on dismissal. It replaces any earlier
     * dismiss listener, so the restore runs on every dismissal path.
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
        // Cancel closes without calling the callback; the dismiss listener still restores full
        // opacity.
        mMenuView.findViewById(R.id.tv_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dismiss();
            }
        });

        mMenuView.findViewById(R.id.tv_confirm).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Example: indices 2, 0 and 1 give the third province, that province's first city
                // and that city's second area, joined by two spaces.
                cityStr = provinces.get(proSelect) + "  " + citys.get(citySelect) + "  " + areas.get(areaSelect);
                selectCityEvent.onSelectCity(cityStr);
                dismiss();
            }
        });
    }


}
