// Stand-in.
package kd.bos.bill;

public enum OperationStatus { VIEW }
