/*
 * Groups four rank values for one result: an overall rank and ranks by package, class and method.
 * The no-argument constructor sets all four to -1. The other constructor takes them in field
 * order.
 */
package torvidor;

public class Rank {
	int rank;
	int rank_by_package;
	int rank_by_class;
	int rank_by_method;
	
	public Rank() {
		rank = -1;
		rank_by_package = -1;
		rank_by_class = -1;
		rank_by_method = -1;
	}
	
	public Rank(int rank, int rankByPackage, int rankByClass, int rankByMethod) {
		this.rank = rank;
		this.rank_by_package = rankByPackage;
		this.rank_by_class = rankByClass;
		this.rank_by_method = rankByMethod;
	}
	
	public int getRank() {
		return rank;
	}
	
	public int getRankByPackage() {
		return rank_by_package;
	}
	
	public int getRankByClass() {
		return rank_by_class;
	}
	
	public int getRankByMethod() {
		return rank_by_method;
	}
}
