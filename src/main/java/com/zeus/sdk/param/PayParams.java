/*
 * Holds the mutable fields of one payment request: product identity and text, price, ratio,
 * quantity, coin amount, order IDs and an extension string. An instance is handed to IPay.pay. No
 * setter validates its input, so int fields default to 0 and strings to null until set. The nested
 * ProductCategory gathers string values meant for productCategory.
 */
package com.zeus.sdk.param;

public class PayParams {
    /**
     * 商品类别
     */
    private String productCategory;
    /**
     * 商品ID
     */
    private String productId;
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 商品描述
     */
    private String productDesc;
    /**
     * 支付附加信息
     */
    private String extraMessage;
    /**
     * 商品金额
     */
    private int price;
    /**
     * 商品比例
     */
    private int ratio;
    /**
     * 购买数量
     */
    private int buyNum;

    /**
     * 货币数量
     */
    private int coinNum;

    /**
     * 订单号
     */
    private String orderID;

    /**
     * Free-form extra data with no format given here; it is only stored, returned and printed by
     * toString.
     */
    private String extension;

    /**
     * 开发者订单号
     */
    private String devOrderId;
	
	public int getBuyNum() {
		return buyNum;
	}

	public int getCoinNum() {
		return coinNum;
	}
	
	public String getDevOrderId() {
		return devOrderId;
	}
	
	public String getExtension() {
		return extension;
	}
	
	public String getExtraMessage() {
		return extraMessage;
	}
	
	public String getOrderID() {
		return orderID;
	}
	
	/**
	 * Returned as stored; nothing in this class applies a unit or range to price or combines it
	 * with ratio, buyNum or coinNum.
	 */
	public int getPrice() {
		return price;
	}
	
	public String getProductCategory() {
		return productCategory;
	}
	
	public String getProductDesc() {
		return productDesc;
	}
	
	public String getProductId() {
		return productId;
	}
	
	public String getProductName() {
		return productName;
	}
	
	public int getRatio() {
		return ratio;
	}
	
	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}
	
	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}
	
	public void setDevOrderId(String devOrderId) {
		this.devOrderId = devOrderId;
	}
	
	public void setExtension(String extension) {
		this.extension = extension;
	}
	
	public void setExtraMessage(String extraMessage) {
		this.extraMessage = extraMessage;
	}
	
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	
	/**
	 * Accepts any int, including zero or negative values.
	 */
	public void setPrice(int price) {
		this.price = price;
	}
	
	public void setProductCategory(String productCategory) {
		this.productCategory = productCategory;
	}
	
	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}
	
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	/**
	 * Prints every field, and a string that was never set appears as null.
	 */
	@Override
	public String toString() {
		return "PayParams{" +
				"productCategory='" + productCategory + '\'' +
				", productId='" + productId + '\'' +
				", productName='" + productName + '\'' +
				", productDesc='" + productDesc + '\'' +
				", extraMessage='" + extraMessage + '\'' +
				", price=" + price +
				", ratio=" + ratio +
				", buyNum=" + buyNum +
				", coinNum=" + coinNum +
				", orderID='" + orderID + '\'' +
				", extension='" + extension + '\'' +
				", devOrderId='" + devOrderId + '\'' +
				'}';
	}

	/**
	 * Being an inner, non-static class, it cannot be instantiated without a PayParams. Its fields
	 * are compile-time constants, however, so they are read as PayParams.ProductCategory.UNLOCK
	 * and so on, with no instance needed.
	 */
	public class ProductCategory {
		public static final String UNLOCK = "unlock";
		public static final String BIGGY_BANK = "biggy_bank";
		public static final String BREAK_ICE = "break_ice";
		public static final String IN_STAGE = "in_stage";
		public static final String CONTINUOUS_WIN = "continuous_win";
		public static final String SKILLS = "skills";
		public static final String SHOP_PACK = "shop_pack";
		public static final String SHOP_PROPS = "shop_props";
		public static final String SUBSRIBE = "subscribe";
		public static final String NO_AD = "no_ad";
		public static final String HOME_POPUP = "home_popup";
		public static final String STAGE_POPUP = "stage_popup";
		public static final String TIME_LIMIT = "time_limit";
	}
}
