// Stand-in.
package kd.bos.report.events;

public class SearchEvent {
}
