package de.Bravizo.Methods.Curve;

import java.util.ArrayList;

import net.minecraft.server.v1_12_R1.Vector3f;

import org.bukkit.World;

/**
 * 
 * A smooth curve (Catmull-Rom) through its points in order: getPoint(0) is the first point, and t
 * runs to 1 at the last one
 *
 */
public class Spline3D {

	public World world;
	private ArrayList<Vector3f> points = new ArrayList<Vector3f>();
	private Vector3f[] control;

	public Spline3D(World world) {
		this.world = world;
	}

	public void addPoint(Vector3f point) {
		points.add(point);
	}

	// the first and the last point stand twice, so the curve starts and ends on them
	public void calcSpline() {
		control = new Vector3f[points.size() + 2];
		control[0] = points.get(0);
		for (int i = 0; i < points.size(); i++) {
			control[i + 1] = points.get(i);
		}
		control[control.length - 1] = points.get(points.size() - 1);
	}

	public Vector3f getPoint(float t) {
		int segments = points.size() - 1;
		if (segments < 1) {
			return points.get(0);
		}
		int seg = Math.min((int) (t * segments), segments - 1);
		float u = t * segments - seg;
		return new Vector3f(calc(seg, u, 0), calc(seg, u, 1), calc(seg, u, 2));
	}

	private float calc(int seg, float u, int axis) {
		float p0 = get(control[seg], axis);
		float p1 = get(control[seg + 1], axis);
		float p2 = get(control[seg + 2], axis);
		float p3 = get(control[seg + 3], axis);
		return 0.5f * (2 * p1 + (p2 - p0) * u + (2 * p0 - 5 * p1 + 4 * p2 - p3) * u * u + (3 * p1 - p0 - 3 * p2 + p3) * u * u * u);
	}

	private static float get(Vector3f v, int axis) {
		return axis == 0 ? v.getX() : axis == 1 ? v.getY() : v.getZ();
	}
}
