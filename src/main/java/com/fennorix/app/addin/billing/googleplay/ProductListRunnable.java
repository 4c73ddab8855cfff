/*
 * Runnable that captures a ProductInventory and a raw product list; run takes no action.
 */
package com.fennorix.app.addin.billing.googleplay;

import java.util.List;

final class ProductListRunnable implements Runnable {
	
	final ProductInventory owner;
	final List products;
	
	ProductListRunnable(ProductInventory owner, List products){
		this.owner = owner;
		this.products = products;
	}
	
	public final void run() {
    }
}
