// Stand-in.
package kd.bos.dataentity.entity;

import java.util.ArrayList;

public class MulBasedataDynamicObjectCollection extends ArrayList<DynamicObject> {
}
