/*
 * Response bean for the grab-order list. data wraps a first-time flag and a list of entries, and
 * each entry reuses the goods-info bean from GetGoodInfoDto together with a creation time and a
 * price.
 */
package com.lornevio.driver_app.bean;

import java.util.List;

/**
 * 抢单列表返回数据
 */
public class GrabOrdersDto extends BaseDto {

    private GrabOrder data;

    public GrabOrder getData() {
        return data;
    }

    /**
     * 抢单列表: isFirst为true表示该运力还没有抢过单
     */
    public static class GrabOrder {
        /**
         * Read through getIsFirst() rather than an isFirst()-style getter.
         */
        private boolean isFirst;
        private List<OrderInfo> list;

        public boolean getIsFirst() {
            return isFirst;
        }

        public List<OrderInfo> getList() {
            return list;
        }
    }

    /**
     * 一条抢单记录: 货源信息、抢单时间和报价
     */
    public static class OrderInfo {
        private GetGoodInfoDto.GoodInfo goodsInfo;
        private String createTime;
        /**
         * price is a double, while createTime is kept as the server's string without parsing.
         */
        private double price;

        public GetGoodInfoDto.GoodInfo getGoodsInfo() {
            return goodsInfo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getPrice() {
            return price;
        }
    }
}
