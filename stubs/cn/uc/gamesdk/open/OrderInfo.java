/*
 * Stand-in for the UC SDK's order: its id and amount in yuan. No pay way, as nothing was paid.
 */
package cn.uc.gamesdk.open;

public class OrderInfo {
	private final String orderId;
	private final float orderAmount;

	public OrderInfo(String orderId, float orderAmount) {
		this.orderId = orderId;
		this.orderAmount = orderAmount;
	}

	public String getOrderId() {
		return orderId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public int getPayWay() {
		return 0;
	}
}
