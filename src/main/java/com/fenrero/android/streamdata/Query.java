package com.fenrero.android.streamdata;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;
import static org.apache.commons.lang3.StringUtils.isEmpty;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import app.util.text.format.MessageFormatter;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Represents a data query
 */
public class Query implements Serializable
{

	public final String	queryString;
	public final List	positionalParameters;
	public final Map	namedParameters;

	/**
	 * Creates a new query instance.
	 *
	 * @param aQueryString the query string
	 * @param aPositionalParameters the list of parameters (can be empty if not required)
	 * @param aNamedParameters The map of parameters (can be empty if not required)
	 */
	public Query(String aQueryString, List aPositionalParameters, Map aNamedParameters)
	{
		checkArgument(!isEmpty(aQueryString), "aQueryString cannot e empty");
		checkNotNull(aPositionalParameters, "aPositionalParameters cannot be null");
		checkNotNull(aNamedParameters, "aNamedParameters cannot be null");
		this.queryString = aQueryString;
		this.positionalParameters = ImmutableList.copyOf(aPositionalParameters);
		this.namedParameters = ImmutableMap.copyOf(aNamedParameters);
	}


	public Query(String aQueryString, List aPositionalParameters)
	{
		this(aQueryString, aPositionalParameters, Collections.<String, Object>emptyMap());
	}


	public Query(String aQueryString, Map aNamedParameters)
	{
		this(aQueryString, Collections.emptyList(), aNamedParameters);
	}


	public Query(String aQueryString)
	{
		this(aQueryString, Collections.emptyList(), Collections.<String, Object>emptyMap());
	}


	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (Query.class != obj.getClass())
		{
			return false;
		}
		Query other = (Query) obj;
		if (namedParameters == null)
		{
			if (other.namedParameters != null)
			{
				return false;
			}
		}
		else if (!namedParameters.equals(other.namedParameters))
		{
			return false;
		}
		if (positionalParameters == null)
		{
			if (other.positionalParameters != null)
			{
				return false;
			}
		}
		else if (!positionalParameters.equals(other.positionalParameters))
		{
			return false;
		}
		if (queryString == null)
		{
			if (other.queryString != null)
			{
				return false;
			}
		}
		else if (!queryString.equals(other.queryString))
		{
			return false;
		}
		return true;
	}


	/**
	 * Gets the map of named parameters of this query.
	 *
	 * @return the map of parameters
	 */
	public Map getNamedParameters()
	{
		return namedParameters;
	}


	/**
	 * Gets the list of positional parameters of this query.
	 *
	 * @return the list
	 */
	public List getPositionalParameters()
	{
		return positionalParameters;
	}


	/**
	 * Gets the query string.
	 *
	 * @return the query string
	 */
	public String getQueryString()
	{
		return queryString;
	}


	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((namedParameters == null) ? 0 : namedParameters.hashCode());
		result = prime * result + ((positionalParameters == null) ? 0 : positionalParameters.hashCode());
		result = prime * result + ((queryString == null) ? 0 : queryString.hashCode());
		return result;
	}


	@Override
	public String toString()
	{
		return MessageFormatter.newBuilder("Query [queryString=").append(queryString).append(", positionalParameters=").append(positionalParameters)
				.append(", namedParameters=").append(namedParameters).append("]").toString();
	}
}
