/*
 * Adds nothing to BaseModel, so it only provides a distinct model type.
 */
package com.quavero.sp.model;

import com.elnelia.commonbase.BaseModel;

public class MineModel extends BaseModel {
}
