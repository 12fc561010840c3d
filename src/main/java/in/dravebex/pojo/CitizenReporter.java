package in.dravebex.pojo;

/**
 * An item of the citizen reporter answer; nothing reads its fields yet.
 */
public class CitizenReporter {
}
