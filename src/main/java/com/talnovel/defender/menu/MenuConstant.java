package com.talnovel.defender.menu;

/** 
* 主界面画面参数常量类
*/

public interface MenuConstant {
}
