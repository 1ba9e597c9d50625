/*
 * Holds a list of named food groups, each with its own list of food items, all filled through
 * constructors rather than setters.
 */
package com.ah.dolphintv.bean;

import java.io.Serializable;
import java.util.List;

public class HomeFoodBean extends BaseBean {
    public List<FoodBean> list;
    public HomeFoodBean(List<FoodBean> list){
        this.list = list;
    }
    public static class FoodBean implements Serializable {
        public String name;
        public List<FoodItemBean> list;
        public FoodBean(String name, List<FoodItemBean> list) {
            this.name = name;
            this.list = list;
        }

        public static class FoodItemBean implements Serializable{
            /**
             * All three item values are strings, including number, so no numeric parsing happens
             * here.
             */
            public String foodName,imgPath,number;
            public FoodItemBean(String foodName,String imgPath,String number){
                this.foodName = foodName;
                this.imgPath = imgPath;
                this.number = number;
            }
        }
    }
}
