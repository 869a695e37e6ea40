/*
 * Wraps the saved sign-in state for one activity: the claimed-day index, kept within 0 to 6 on
 * both read and write, and the day of the month of the last claim. setVoSevenDaysItems marks each
 * item's flags from the index, and updateLastDate saves today and advances the index.
 */
package com.talnovel.defender.level.dialog.sevenday;

import android.app.Activity;

import java.util.Calendar;
import java.util.List;

public class Vo_SevenDays {
    
    private Activity mActivity;
    private List<Vo_SevenDaysItem> mVoSevenDaysItems;
    
    public Vo_SevenDays(Activity pActivity){
        mActivity = pActivity;
    }

    public List<Vo_SevenDaysItem> getVoSevenDaysItems() {
        return mVoSevenDaysItems;
    }

    public void setVoSevenDaysItems(List<Vo_SevenDaysItem> pVoSevenDaysItems) {
        // With the index at 3, items 0 to 2 become claimed, item 3 becomes today, and items 4 to 6
        // keep both flags false. Flags are only ever set here, never cleared.
        int dayIndex = this.getDayIndex();
        for (int i = 0;i < pVoSevenDaysItems.size(); i++) {
            if(i < dayIndex){
                pVoSevenDaysItems.get(i).setIsAlready(true);
            }else if(i == dayIndex){
                pVoSevenDaysItems.get(i).setIsToday(true);
            }
        }
        mVoSevenDaysItems = pVoSevenDaysItems;
    }
    
    public int getDayIndex() {
        //加载原数据
        int dayIndex = SevenDaysData.getDayIndex(mActivity, 0);
        //如果超过7则重置
        if(dayIndex > 6){
            dayIndex = 0;
        }
        return dayIndex;
    }

    public void setDayIndex(int pDayIndex) {
        int dayIndex;
        if(pDayIndex > 6){
            dayIndex = 0;
        }else{
            dayIndex = pDayIndex;
        }
        SevenDaysData.setDayIndex(mActivity, dayIndex);
    }
    
    public boolean equalsLastDate(){
        // Compares only the day of the month, never the month or year. The default of 50 can never
        // equal a day of the month, so the check is false until a claim is saved.
        int currentDate = Calendar.getInstance().get(Calendar.DATE);
        int lastDate = SevenDaysData.getLastDate(mActivity, 50);
        if(currentDate == lastDate){
            return true;
        }else{
            return false;
        }
    }
    
    public void updateLastDate(){
        int currentDate = Calendar.getInstance().get(Calendar.DATE);
        SevenDaysData.setLastDate(mActivity, currentDate);
        this.setDayIndex(this.getDayIndex() + 1);
    }
}
