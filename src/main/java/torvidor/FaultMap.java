/*
 * Builds, once at class load, a fixed table from bug ids to the source file and statement position
 * of each known fault, and answers lookups of the first fault for an id. The static block calls
 * add for each entry, and add appends to a per-id list, so an id may carry several PathLoc
 * entries, though each id here gets one. Each path is the directory from RankGetter.getProjDPath
 * plus a file name. Each position uses the "slc:line,column" form that GZoltar0011ResultReader
 * also builds. getFirstFault reads each list in insertion order.
 */
package torvidor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaultMap {
	/**
	 * Keys are bug ids such as "Math_5", and each list keeps its entries in the order add was
	 * called. The map is public, so other classes can read or change it after loading.
	 */
	public static Map<String,List<PathLoc>> map = new HashMap<String,List<PathLoc>>();
	
	static {
		// Runs on the first use of FaultMap. Every entry calls RankGetter.getProjDPath, so an
		// exception there fails class initialization and leaves FaultMap unusable.
		add("Chart_1",getProjDPath("Chart_1")+"/AbstractCategoryItemRenderer.java","slc:1797,8");
        add("Chart_4",getProjDPath("Chart_4")+"/XYPlot.java","slc:4493,16");
        add("Chart_8",getProjDPath("Chart_8")+"/Week.java","slc:175,1");
        add("Chart_12",getProjDPath("Chart_12")+"/MultiplePiePlot.java","slc:145,8");
        add("Chart_13",getProjDPath("Chart_13")+"/BorderArrangement.java","slc:493,12");
        add("Chart_17",getProjDPath("Chart_17")+"/TimeSeries.java","slc:857,8");
        add("Chart_20",getProjDPath("Chart_20")+"/ValueMarker.java","slc:95,8");
        add("Chart_24",getProjDPath("Chart_24")+"/GrayPaintScale.java","slc:126,8");
        add("Chart_26",getProjDPath("Chart_26")+"/Axis.java","slc:1191,12");
        
        add("Lang_6",getProjDPath("Lang_6")+"/CharSequenceTranslator.java","slc:94,12");
        add("Lang_16",getProjDPath("Lang_16")+"/NumberUtils.java","slc:458,8");
        add("Lang_21",getProjDPath("Lang_21")+"/DateUtils.java","slc:262,8");
        add("Lang_24",getProjDPath("Lang_24")+"/NumberUtils.java","slc:1413,16");
        add("Lang_26",getProjDPath("Lang_26")+"/FastDateFormat.java","slc:820,8");
        add("Lang_33",getProjDPath("Lang_33")+"/ClassUtils.java","slc:910,12");
        add("Lang_38",getProjDPath("Lang_38")+"/FastDateFormat.java","slc:872,12");
        add("Lang_39",getProjDPath("Lang_39")+"/StringUtils.java","slc:3676,12");
        add("Lang_43",getProjDPath("Lang_43")+"/ExtendedMessageFormat.java","slc:422,12");
        add("Lang_51",getProjDPath("Lang_51")+"/BooleanUtils.java","slc:677,16");
        add("Lang_59",getProjDPath("Lang_59")+"/StrBuilder.java","slc:884,16");
        
        add("Closure_10",getProjDPath("Closure_10")+"/NodeUtil.java","slc:1417,6");
        add("Closure_14",getProjDPath("Closure_14")+"/ControlFlowAnalysis.java","slc:767,14");
        add("Closure_40",getProjDPath("Closure_40")+"/NameAnalyzer.java","slc:635,10");
        add("Closure_66",getProjDPath("Closure_66")+"/TypeCheck.java","slc:514,8");
        add("Closure_70",getProjDPath("Closure_70")+"/TypedScopeCreator.java","slc:1744,14");
        add("Closure_73",getProjDPath("Closure_73")+"/CodeGenerator.java","slc:1045,12");
        add("Closure_86",getProjDPath("Closure_86")+"/NodeUtil.java","slc:2462,8");
        add("Closure_92",getProjDPath("Closure_92")+"/ProcessClosurePrimitives.java","slc:789,10");
        add("Closure_119",getProjDPath("Closure_119")+"/GlobalNamespace.java","slc:366,14");
        
        add("Math_5",getProjDPath("Math_5")+"/Complex.java","slc:305,12");
        add("Math_11",getProjDPath("Math_11")+"/MultivariateNormalDistribution.java","slc:183,8");
        add("Math_33",getProjDPath("Math_33")+"/SimplexTableau.java","slc:338,12");
        add("Math_39",getProjDPath("Math_39")+"/EmbeddedRungeKuttaIntegrator.java","slc:249,8");
        add("Math_41",getProjDPath("Math_41")+"/Variance.java","slc:520,16");
        add("Math_53",getProjDPath("Math_53")+"/Complex.java","slc:153,8");
        add("Math_57",getProjDPath("Math_57")+"/KMeansPlusPlusClusterer.java","slc:175,12");
        add("Math_58",getProjDPath("Math_58")+"/GaussianFitter.java","slc:120,8");
        add("Math_59",getProjDPath("Math_59")+"/FastMath.java","slc:3482,8");
        add("Math_69",getProjDPath("Math_69")+"/PearsonsCorrelation.java","slc:171,20");
        add("Math_70",getProjDPath("Math_70")+"/BisectionSolver.java","slc:72,8");
        add("Math_75",getProjDPath("Math_75")+"/Frequency.java","slc:303,8");
        add("Math_79",getProjDPath("Math_79")+"/MathUtils.java","slc:1624,6");
        add("Math_80",getProjDPath("Math_80")+"/EigenDecompositionImpl.java","slc:1135,12");
        add("Math_85",getProjDPath("Math_85")+"/UnivariateRealSolverUtils.java","slc:198,8");
        add("Math_94",getProjDPath("Math_94")+"/MathUtils.java","slc:412,8");
	}
	
	/**
	 * Creates the list for a new bug id on first use, then appends to it. A repeated id adds a
	 * second entry rather than replacing the first.
	 */
	private static void add(String bugid, String bfpath, String bstmtloc) {
		List<PathLoc> pllist = map.get(bugid);
		if (pllist==null) {
			pllist = new ArrayList<PathLoc>();
			map.put(bugid,pllist);
		}
		pllist.add(new PathLoc(bfpath,bstmtloc));
	}
	
	private static String getProjDPath(String bugid) {
		return RankGetter.getProjDPath(bugid);
	}
	
	/**
	 * Returns the earliest-added entry for bugid, or null when the id is unknown or its list is
	 * empty. For example, "Math_5" yields the Complex.java path with "slc:305,12".
	 */
	public static PathLoc getFirstFault(String bugid) {
		List<PathLoc> pllist = map.get(bugid);
		if (pllist!=null&&!pllist.isEmpty()) {
			return pllist.get(0);
		} else {
			return null;
		}
	}
}
