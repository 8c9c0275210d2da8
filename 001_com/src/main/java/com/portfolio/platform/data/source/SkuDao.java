/*
 * Declares operations on the SKU table: bulk insert-or-update of a list, deleting every row,
 * reading all rows and looking up one row by serial number prefix.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.data.model.SKUModel;

import java.util.List;

public abstract interface SkuDao
{
  public abstract void addOrUpdateSkuList(List<SKUModel> skuList);
  
  public abstract void cleanUp();
  
  public abstract List<SKUModel> getAllSkus();
  
  public abstract SKUModel getSkuByDeviceIdPrefix(String serialNumberPrefix);
}
