/*
 * Adapts a list of day strings to item views that show each day, an optional per-day price, and a
 * blue or gray style for a selected day or date range. The day list comes from the constructor,
 * prices arrive through setPriceBeans, which front-pads them to line up with the days, and
 * selection state arrives through updata, which stores year, month, mode and one endpoint. getView
 * reads that shared state for every cell: status 0 styling reads only fromData, status 1 reads
 * both fromData and toData, and each updata call sets just one of them.
 */
package com.eltator.moblie.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltator.moblie.R;
import com.eltator.moblie.bean.TimePriceBean;
import com.eltator.moblie.utils.SV;

import java.text.ParseException;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Aligned by index with list after setPriceBeans; null entries mark days without a price.
     */
    private List<TimePriceBean> priceBeans;

    public CalendarAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Pads the given list in place by inserting nulls at index 0 until it is as long as the day
     * list, so its last entry lines up with the last day. Example: 35 days and 30 prices gives 5
     * nulls, positions 0 to 4 show no price and position 5 shows the first supplied price. A
     * longer price list is left untouched, a null argument throws NullPointerException, a list
     * without add(int, E) support throws UnsupportedOperationException, and no redraw is
     * triggered.
     */
    public void setPriceBeans(List<TimePriceBean> priceBeans) {
        this.priceBeans = priceBeans;
        if (list.size() > priceBeans.size()) {
            int diffVal = list.size() - priceBeans.size();
            for (int i = 0; i < diffVal; i++) {
                priceBeans.add(0, null);
            }
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Each inflated view keeps its ViewHolder in its tag, so recycled views skip the
        // findViewById lookups; because the holder is reused, every branch below sets the
        // background and both text colors again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // currentYear stays -1 until updata sets it, and until then the weekday is taken from
        // today's month. On ParseException, firstWeekday keeps its previous value.
        try {
            //判断当前日历
            if (currentYear == -1) {
                //计算当月第一天是星期几
                firstWeekday = CalendarUtils.getWeek(new SaveData(CalendarUtils.getCurentYear(), CalendarUtils.getCurentMonth(), 1));
            } else {
                //计算当月第一天是星期几
                firstWeekday = CalendarUtils.getWeek(new SaveData(currentYear, currentMonth, 1));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 0 普通模式 ，1 点击模式
        switch (status) {
            // The cell's date is built from currentYear, currentMonth and position, not from the
            // day text in list, and is compared with fromData alone.
            case 0:
                if (fromData != null) {
                    if (CalendarUtils.checkEqual((new SaveData(currentYear, currentMonth, position)), fromData)) {
                        holder.calendarLayout.setBackgroundResource(R.color.blue2);
                        holder.calendarShow.setTextColor(Color.WHITE);
                        holder.calendarShowMoney.setTextColor(Color.WHITE);
                    } else {
                        holder.calendarLayout.setBackgroundResource(R.drawable.chose_calendar_four);
                        holder.calendarShow.setTextColor(Color.GRAY);
                        holder.calendarShowMoney.setTextColor(Color.GRAY);
                    }
                } else {
                    holder.calendarLayout.setBackgroundResource(R.drawable.chose_calendar_four);
                    holder.calendarShow.setTextColor(Color.GRAY);
                    holder.calendarShowMoney.setTextColor(Color.GRAY);
                }
                break;
            // Start, end and in-between cells all receive the same blue style in both branches
            // below; only cells failing every check turn gray.
            case 1:
                //判断两个日期的大小
                if (!CalendarUtils.specificSize(fromData, toData)) {
                    // When specificSize returns false the endpoints are exchanged in the fields
                    // themselves, so the exchange persists for later cells and later redraws.
                    SaveData saveData = fromData;
                    fromData = toData;
                    toData = saveData;
                }
                //判断是否跨月份
                if (CalendarUtils.checkMonth(fromData, toData)) {
                    //判断本月是否在区间内
                    if (CalendarUtils.checkStatus(currentYear, currentMonth, position, fromData, toData)) {
                        //判断自己是否等于开始天数
                        if (CalendarUtils.checkEqual((new SaveData(currentYear, currentMonth, position)), fromData)) {
                            holder.calendarLayout.setBackgroundResource(R.color.blue2);
                            holder.calendarShow.setTextColor(Color.WHITE);
                            holder.calendarShowMoney.setTextColor(Color.WHITE);
                        } else if (CalendarUtils.checkEqual((new SaveData(currentYear, currentMonth, position)), toData)) {
                            holder.calendarLayout.setBackgroundResource(R.color.blue2);
                            holder.calendarShow.setTextColor(Color.WHITE);
                            holder.calendarShowMoney.setTextColor(Color.WHITE);
                        } else {
                            holder.calendarLayout.setBackgroundResource(R.color.blue2);
                            holder.calendarShow.setTextColor(Color.WHITE);
                            holder.calendarShowMoney.setTextColor(Color.WHITE);
                        }
                    } else {
                        holder.calendarLayout.setBackgroundResource(R.drawable.chose_calendar_four);
                        holder.calendarShow.setTextColor(Color.GRAY);
                        holder.calendarShowMoney.setTextColor(Color.GRAY);
                    }
                    //首先判断是否是开始时间
                } else {
                    if (CalendarUtils.checkEqual((new SaveData(currentYear, currentMonth, position)), fromData)) {//开始时间
                        holder.calendarLayout.setBackgroundResource(R.color.blue2);
                        holder.calendarShow.setTextColor(Color.WHITE);
                        holder.calendarShowMoney.setTextColor(Color.WHITE);
                    } else if (CalendarUtils.checkEqual((new SaveData(currentYear, currentMonth, position)), toData)) {//结束时间
                        holder.calendarLayout.setBackgroundResource(R.color.blue2);
                        holder.calendarShow.setTextColor(Color.WHITE);
                        holder.calendarShowMoney.setTextColor(Color.WHITE);
                    } else if (CalendarUtils.checkStatus(currentYear, currentMonth, position, fromData, toData)) {
                        holder.calendarLayout.setBackgroundResource(R.color.blue2);
                        holder.calendarShow.setTextColor(Color.WHITE);
                        holder.calendarShowMoney.setTextColor(Color.WHITE);
                    } else {
                        holder.calendarLayout.setBackgroundResource(R.drawable.chose_calendar_four);
                        holder.calendarShow.setTextColor(Color.GRAY);
                        holder.calendarShowMoney.setTextColor(Color.GRAY);
                    }
                }
                break;
            // Any status other than 0 or 1 styles every cell gray, and updata leaves both
            // endpoints unchanged for such a status.
            default:
                holder.calendarLayout.setBackgroundResource(R.drawable.chose_calendar_four);
                holder.calendarShow.setTextColor(Color.GRAY);
                holder.calendarShowMoney.setTextColor(Color.GRAY);
                break;
        }
        // "0" marks a blank cell: it shows no day and no price but keeps the background chosen
        // above.
        if (!list.get(position).equals("0")) {
            SV.show(holder.calendarShow, list.get(position));
            // Null entries are the padding added by setPriceBeans. Positions past the end of the
            // price list get no price, so a recycled cell's price is cleared first.
            holder.calendarShowMoney.setText("");
            if (priceBeans != null && position < priceBeans.size()) {
                if (priceBeans.get(position) != null) {
                    // Formats the price with Double's default text, so a price of 200 shows as
                    // ￥200.0起.
                    SV.show(holder.calendarShowMoney, "￥" + priceBeans.get(position).getOneDaysPrice() + "起");
                }
            }
        } else {
            holder.calendarShow.setText("");
            holder.calendarShowMoney.setText("");
        }
        return convertView;
    }

    /**
     * Holds the three child views, looked up once per inflated item.
     */
    static class ViewHolder {
        TextView calendarShow; //需要展示的天数
        TextView calendarShowMoney; //每天的费用
        LinearLayout calendarLayout; //整个Item的大小

        ViewHolder(View itemView) {
            calendarShow = (TextView) itemView.findViewById(R.id.calendar_show);
            calendarShowMoney = (TextView) itemView.findViewById(R.id.calendar_show_money);
            calendarLayout = (LinearLayout) itemView.findViewById(R.id.calendar_layout);
        }
    }

    /**
     * status, the year and month, and the endpoints are shared by every getView call; the -1
     * values mean no month has been set yet, and the endpoints stay null until updata supplies
     * them.
     */
    private int status = 0; //0:普通模式,1,点击状态
    private int currentYear = -1;
    private int currentMonth = -1;
    private int firstWeekday = -1;
    private SaveData fromData;
    private SaveData toData;

    //当日历点击切换日历的时候用
    public void updata(int curYear, int curMonth) {
        this.currentYear = curYear;
        this.currentMonth = curMonth;
    }

    /**
     * Status 0 replaces only fromData and status 1 only toData; status, year and month are stored
     * whatever the value, and the adapter always redraws afterwards.
     */
    public void updata(int status, SaveData data, int curYear, int curMonth) {
        this.currentYear = curYear;
        this.currentMonth = curMonth;
        this.status = status;
        if (status == 0) {
            this.fromData = data;
        } else if (status == 1) {
            toData = data;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns the same count as getCount.
     */
    public int getDataSize() {
        return list.size();
    }
}
